/*
 * Turns a double into a queue of spoken Japanese number parts and plays it. The constructor does
 * all the work: initialize() splits the value into 億, 万 and ones groups of up to four digits, and
 * onMeisuSE voices each group plus its unit. onMeisuMain walks a group's digits from the top,
 * onMeisuSub adds a digit clip and its 千/百/十 clip, and onSyousu appends the point and the fraction
 * digits. Nothing queued sounds until onPlay(), but the Dededon and Wakane clips start at once.
 */
package gartemex.net.yjsnpicalc;

public class ValueSpeak {

    final double value;
    ValueSpeakManager manager;

    Speak speak;

    //コンストラクタ
    public ValueSpeak(Speak speak,double value){
        this.value = value;
        this.speak = speak;

        // 12345 splits into (int)(12345/10000) = 1 and 12345 - 1*10000 = 2345, which queues ichi
        // man ni sen san hyaku yon ju go.
        initialize();
    }

    //初期化
    private void initialize(){

        //マネージャー作成
        manager = new ValueSpeakManager();

        //仕分け
        if (this.value < 100000000 && this.value >= 10000)
        {
            //万以上億未満

            //数値を万単位と1単位に分ける
            double man = this.value / 10000;

            //万単位に分ける

            onMeisuSE((int)man, 4);

            //１単位に分ける

            onMeisuSE(((int)(this.value) -  (int) man*10000),0);

            //小数点以下があるか判断
            onSyousu(this.value);
        }
        else if (this.value >= 100000000)
        {

            //億以上

            //数値を文字列にして仕分け
            double oku = this.value / 100000000;

            // When value/10^8 has more than four integer digits (10^12 and up), only Wakane starts
            // and the queue stays empty. Otherwise the last eight characters of the long's string
            // give the 万 and ones groups.
            if (String.valueOf(((int)oku)).length() > 4){

                //わかねえ喋るしかない
                speak.getMpWakane().start();

            }else {

                //億単位に分ける
                onMeisuSE((int)oku,8);


                //万単位と１単位の仕分け
                String temp = String.valueOf((long)this.value);

                //下の８文字をぶった切る
                temp = temp.substring(temp.length()-8);

                //万単位に分ける

                onMeisuSE(Integer.parseInt(temp.substring(0,4)), 4);

                //１単位に分ける

                onMeisuSE(Integer.parseInt(temp.substring(4,8)), 0);

                //小数点以下があるか判断
                onSyousu(this.value);


            }


        }
        else
        {
            //一万以内の値を解析
            onMeisuSE((int) this.value, 0);

            //小数点以下があるか判断
            onSyousu(this.value);
        }

    }

    //小数点以下を判断します。
    private void onSyousu(double value){

        // The fraction is the value minus its truncation toward zero, e.g. 3.5 gives "0.5", read
        // as point then 5. Binary rounding can give many digits: 1.1 yields 0.10000000000000009.
        // Tiny fractions print in E notation.
        //小数点以下を求めるために切り捨て
        double whole = (long) value;




        //小数点発見
        if ((value-whole) != 0)
        {

            // Fraction digits go through speak(manager, int), which, unlike onMeisuSub, voices a 0
            // digit.
            manager.addVoice(speak.getMpPOINT());

            //小数点以下を取得
            String fraction =  String.valueOf(value-whole).replace("0.","");

            //１文字づつ取得
            for (int i = 0; i < fraction.length(); i++)
            {
                try {
                    // A non-digit character such as '-' or 'E' makes parseInt throw, which starts
                    // Dededon at once instead of queueing.
                    speak.speak(manager,Integer.parseInt(String.valueOf(fraction.charAt(i))));
                } catch (Exception ex) {
                    //数字でない文字ならデデドン
                    speak.getMpDededon().start();
                }
            }


        }

    }

    //メイン
    private void onMeisuSE(int value, int keta){


        // A group that can't be parsed, such as -5 whose '-' fails parseInt, starts Dededon
        // immediately; the unit checks below still run.
        try {
            //メインの処理にぶち込む
            onMeisuMain(value);
        } catch (Exception e) {

            //解析に失敗したらデデドン
            speak.mpDededon.start();
        }

        //桁数を判断して必要なSEを再生
        if (keta == 8)
        {
            //億
            manager.addVoice(speak.getMpOKU());
        }

        // A zero 万 group adds no 万: 100000123 splits into 1, 0000 and 0123, giving ichi oku, then
        // hyaku ni ju san.
        if (keta == 4 && value != 0)
        {
            //万
            manager.addVoice(speak.getMpMAN());
        }

    }

    //メイン主力解析（仕分けメイン）
    private void onMeisuMain(int value)
    {

        //引数をバラバラ
        String digits = Integer.toString(value);

        //桁数を算出
        int keta = Integer.toString(value).length();

        // Zero digits above the ones place are skipped. A group string longer than four characters
        // matches no branch and adds nothing.
        if (keta == 4)
        {

            //千単位

            //上から値を取得し代入

            int sen = Integer.parseInt(String.valueOf(digits.charAt(0)));

            if (sen != 0)
            {
                onMeisuSub(sen, 3);
            }


            int hyaku = Integer.parseInt(String.valueOf(digits.charAt(1)));

            if (hyaku != 0)
            {
                onMeisuSub(hyaku, 2);
            }

            int ju = Integer.parseInt(String.valueOf(digits.charAt(2)));

            if (ju != 0)
            {
                onMeisuSub(ju, 1);
            }

            int ichi = Integer.parseInt(String.valueOf(digits.charAt(3)));
            // onMeisuSub adds nothing for a ones digit of 0, so 2000 yields only ni sen.
            onMeisuSub(ichi, 0);
        }

        if (keta == 3)
        {

            //百単位

            //上から値を取得し代入

            int hyaku = Integer.parseInt(String.valueOf(digits.charAt(0)));

            if (hyaku != 0)
            {
                onMeisuSub(hyaku, 2);
            }

            int ju = Integer.parseInt(String.valueOf(digits.charAt(1)));

            if (ju != 0)
            {
                onMeisuSub(ju, 1);
            }

            int ichi = Integer.parseInt(String.valueOf(digits.charAt(2)));
            onMeisuSub(ichi, 0);
        }

        if (keta == 2)
        {
            //十単位

            //上から値を取得し代入

            int ju = Integer.parseInt(String.valueOf(digits.charAt(0)));

            if (ju != 0)
            {
                onMeisuSub(ju, 1);
            }

            int ichi = Integer.parseInt(String.valueOf(digits.charAt(1)));
            onMeisuSub(ichi, 0);
        }

        if (keta == 1)
        {
            //一単位

            //上から値を取得し代入

            int ichi = Integer.parseInt(String.valueOf(digits.charAt(0)));
            onMeisuSub(ichi, 0);
        }

    }

    //サブ付属解析
    private void onMeisuSub(int value, int sub){





        //一番目の値を再生
        switch (value)
        {
            case 1:

                // A 1 is voiced only in the ones place, so 1111 reads sen hyaku ju ichi.
                if (sub == 0)
                {
                    manager.addVoice(speak.getMpONE());
                }


                break;
            case 2:

                manager.addVoice(speak.getMpTWO());


                break;
            case 3:

                manager.addVoice(speak.getMpTHREE());


                break;
            case 4:

                manager.addVoice(speak.getMpFOUR());


                break;
            case 5:

                manager.addVoice(speak.getMpFIVE());


                break;
            case 6:

                manager.addVoice(speak.getMpSIX());


                break;
            case 7:

                manager.addVoice(speak.getMpSEVEN());


                break;
            case 8:

                manager.addVoice(speak.getMpEIGHT());


                break;
            case 9:

                manager.addVoice(speak.getMpNINE());


                break;
        }


        //２番目の値を再生
        switch (sub)
        {
            case 3:

                manager.addVoice(speak.getMpSEN());

                break;
            case 2:

                manager.addVoice(speak.getMpHYAKU());

                break;
            case 1:

                manager.addVoice(speak.getMpJU());

                break;
        }

    }

    public void onPlay(){
        // The manager's list is not cleared here, so a second call replays the same queue.
        manager.playVoice();
    }
}
