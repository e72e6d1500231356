/*
 * A four-function calculator screen that plays sound clips on key presses and passes digits and
 * results to a speech helper. The whole state lives in view text plus two fields: textANSWER holds
 * the number being typed, textTMP holds the first operand once an operator is pressed, textSIGN
 * shows the operator, and sign stores it as a code from 1 to 4. Exec parses the two texts and
 * applies that code. Operator presses chain partial results into textTMP, and equals formats the
 * result, clears the operand and operator, and hands the raw value to onEqualSE. The point flag
 * allows one decimal point per entry and is reset by operators, equals and AC.
 */
package gartemex.net.yjsnpicalc;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Random;

public class MainActivity extends ActionBarActivity {

    //SpeackClass
    private Speak speak;

    /**
     * Sound clips created from raw resources in onCreate and released together in onDestroy; the
     * operator buttons and AC each start one of these.
     */
    MediaPlayer mpAHH, mpTASU, mpHIKU, mpKAKERU, mpWARU;
    MediaPlayer mpKUIARATAMETE;
    MediaPlayer mpHIDE_YADA;
    MediaPlayer mpAHHIKISO,mpDASICHATTE,mpDASOUTOOMOEBA,mpDEMASUYO;
    MediaPlayer mpFOO1,mpFOO2;
    MediaPlayer mpIIYOKOIYO,mpIKIMASUYO,mpIKISUGI,mpIKUDO1,mpIKUDO2,mpKOINU;
    //view
    TextView textANSWER,textTMP,textSIGN;
    /**
     * Bound in onCreate by view id; each gets its own click listener there, so every one must
     * exist in activity_main or binding the listeners throws.
     */
    Button btnAC,btnPOINT,btnZERO,btnONE,btnTWO,btnTHREE,
    		btnFOUR,btnFIVE,btnSIX,btnSEVEN,
    		btnEIGHT,btnNINE,btnEQUAL,btnPLUS,
    		btnMINUS,btnKAKE,btnWARI;

    //乱数
    Random rnd;

    //押したボタン記憶用
    private int sign = 0;
    private double tmpVal = 0;

    //小数点
    private boolean point = true;

    /**
     * Applies the operator code in sign to two numeric strings, val1 as the left operand taken
     * from textTMP and val2 as the right one taken from textANSWER. Codes are 1 add, 2 subtract, 3
     * multiply and 4 divide. Both strings must parse as doubles; "Infinity" parses, but an empty
     * or lone "." string throws NumberFormatException, which is why every caller first checks that
     * both texts are non-empty.
     */
    private double Exec(String val1, String val2) {

        // Stays 0 when sign is 0 or holds an unknown code, so 0 is returned without any parsing.
        double RetVal = 0;

        if (sign != 0) {
            switch (sign) {
                case 1://足し算

                    RetVal = Double.parseDouble(val1) + Double.parseDouble(val2);
                    break;
                case 2://引き算

                    RetVal = Double.parseDouble(val1) - Double.parseDouble(val2);
                    break;
                case 3://掛け算

                    RetVal = Double.parseDouble(val1) * Double.parseDouble(val2);
                    break;
                case 4://割り算

                    // Division follows double rules instead of throwing: 1 / 0 gives Infinity and
                    // 0 / 0 gives NaN.
                    RetVal = Double.parseDouble(val1) / Double.parseDouble(val2);
                    break;
            }
            //小数の切捨て
            if (String.valueOf(RetVal).endsWith(".0")) {
                // Cuts the two-character ".0" off the string form and parses it again; 5.0 becomes
                // "5", which parses back to the same double 5.0.
                RetVal = Double.parseDouble(String.valueOf(RetVal).substring(0, String.valueOf(RetVal).length() - 2));
            }
        }
        return RetVal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Speak construction can throw IOException; it is only logged, and speak is left
        // unassigned in that case, so digits, the point and equals go on without speech.
        try {
            // Speak is built with this activity as its argument; every later use checks it for
            // null first.
            speak = new Speak(this);

        } catch (IOException e) {
            e.printStackTrace();
        }


        // MediaPlayer.create prepares each player from a raw resource, so start() can be called on
        // it directly with no separate prepare step.
        mpAHH = MediaPlayer.create(this, R.raw.ahhh);
        mpTASU = MediaPlayer.create(this, R.raw.tasu);
        mpHIKU = MediaPlayer.create(this, R.raw.hiku);
        mpKAKERU = MediaPlayer.create(this, R.raw.kakeru);
        mpWARU = MediaPlayer.create(this, R.raw.waru);
        mpKUIARATAMETE = MediaPlayer.create(this, R.raw.kuiaratamete);
        mpHIDE_YADA = MediaPlayer.create(this, R.raw.hideyada);
        mpAHHIKISO = MediaPlayer.create(this, R.raw.ahhikiso);
        mpDASICHATTE = MediaPlayer.create(this, R.raw.dasichatte);
        mpDASOUTOOMOEBA = MediaPlayer.create(this, R.raw.dasoutoomoeba);
        mpDEMASUYO = MediaPlayer.create(this, R.raw.demasuyo);
        mpFOO1 = MediaPlayer.create(this, R.raw.foo1);
        mpFOO2 = MediaPlayer.create(this, R.raw.foo2);
        mpIIYOKOIYO = MediaPlayer.create(this, R.raw.iiyokoiyo);
        mpIKIMASUYO = MediaPlayer.create(this, R.raw.ikimasuyo);
        mpIKISUGI = MediaPlayer.create(this, R.raw.ikisugi);
        mpIKUDO1 = MediaPlayer.create(this, R.raw.ikudo1);
        mpIKUDO2 = MediaPlayer.create(this, R.raw.ikudo2);
        mpKOINU = MediaPlayer.create(this, R.raw.koinu);


        // The answer view's id is texANSWER, spelled as in the layout resource, not textANSWER.
        textANSWER = (TextView)findViewById(R.id.texANSWER);
        textTMP = (TextView)findViewById(R.id.textTMP);
        textSIGN = (TextView)findViewById(R.id.textSIGN);
        btnAC = (Button)findViewById(R.id.btnAC);
        btnPOINT = (Button)findViewById(R.id.btnPOINT);
        btnZERO = (Button)findViewById(R.id.btnZERO);
        btnONE = (Button)findViewById(R.id.btnONE);
        btnTWO = (Button)findViewById(R.id.btnTWO);
        btnTHREE = (Button)findViewById(R.id.btnTHREE);
        btnFOUR = (Button)findViewById(R.id.btnFOUR);
        btnFIVE = (Button)findViewById(R.id.btnFIVE);
        btnSIX = (Button)findViewById(R.id.btnSIX);
        btnSEVEN = (Button)findViewById(R.id.btnSEVEN);
        btnEIGHT = (Button)findViewById(R.id.btnEIGHT);
        btnNINE = (Button)findViewById(R.id.btnNINE);
        btnEQUAL = (Button)findViewById(R.id.btnEQUAL);
        btnPLUS = (Button)findViewById(R.id.btnPLUS);
        btnMINUS = (Button)findViewById(R.id.btnMINUS);
        btnKAKE = (Button)findViewById(R.id.btnKAKE);
        btnWARI = (Button)findViewById(R.id.btnWARI);

        //create a new Random object
        rnd = new Random();

        //start music
        mpKUIARATAMETE.start();



        // Shown once on each creation of the activity, together with the clip started just above.
        Toast.makeText(this, "✝悔い改めて✝", Toast.LENGTH_SHORT).show();

        //イコールの処理
        btnEQUAL.setOnClickListener(new View.OnClickListener() {
            // Runs only when both an operand in textTMP and an entry in textANSWER exist. Since
            // textTMP is filled only by an operator press, which also sets sign, Exec always has a
            // code to apply here. For example, 7 / 2 = gives 3.5; the result goes back into
            // textANSWER, so typing a digit next appends to it, giving "3.57".
            public void onClick(View v) {


                if (textANSWER.getText().toString().length() > 0 && textTMP.getText().length() > 0) {

                    // Shows at most nine fraction digits and drops trailing zeros with no grouping
                    // separators, so 2.0 shows as "2" and 1/3 as "0.333333333". An infinite result
                    // shows as "Infinity", which the next operator can parse back.
                    DecimalFormat df1 = new DecimalFormat("0.#########");

                    // textTMP is the left operand, so 9 - 4 gives 5 and not -5.
                    double buf = Exec(textTMP.getText().toString(), textANSWER.getText().toString());

                    //秘密
                    if (buf == 114514) {
                        // Each check compares the unformatted double for exact equality, so only a
                        // result that is exactly one of these whole numbers matches. Any match
                        // opens a web page through an ACTION_VIEW intent; the checks are separate
                        // ifs, but one value can match at most one of them.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/ja/content/a/20110326c095guVn")));
                    }
                    if (buf == 8101919) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/ja/a/content/20130907M7aWB3us")));
                    }
                    if (buf == 889464) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/201104240XA009wa")));
                    }
                    if (buf == 364364) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140615eqAntNAu")));
                    }
                    if (buf == 810931) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/ja/content/a/20130208SsUwTR9w")));
                    }
                    if (buf == 8100721) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140615eqAntNAu")));
                    }
                    if (buf == 931893) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://toukoucity.to/video/LerD1weR8S")));
                    }
                    if (buf == 81069) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://toukoucity.to/video/z825yQ8Hhu")));
                    }
                    if (buf == 4504) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140606zp207uWU")));
                    }
                    if (buf == 19990718) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/201406067E7seeXP")));
                    }
                    if (buf == 19990918) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140606KebcHFXF")));
                    }
                    if (buf == 20010322) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/201406036rzRryzs")));
                    }
                    if (buf == 20010529) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/2014060316KfHu0N")));
                    }
                    if (buf == 20010702) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140530UDhYbcrZ")));
                    }
                    if (buf == 20020702) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140530BRQfW4er")));
                    }
                    if (buf == 20021203) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140530NBKtsksW")));
                    }
                    if (buf == 20100708) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140530NbzckC5R")));
                    }
                    if (buf == 20110418) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20140530TcQDQtFP")));
                    }
                    if (buf == 201105) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/201404203TBtVTXG")));
                    }
                    if (buf == 201109) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://video.fc2.com/a/content/20130709N6M1Mpsr")));
                    }
                    if (buf == 20130901) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.nicovideo.jp/watch/sm19690612")));
                    }
                    if (buf == 87564) {
                        // This value plays a clip instead of opening a page.
                        mpHIDE_YADA.start();
                    }

                    //秘密終了


                    textANSWER.setText(Double.isInfinite(buf) ? String.valueOf(buf) : df1.format(buf));
                    // Clearing the operand and the operator text ends the expression, so pressing
                    // equals again does nothing until an operator moves a new operand into
                    // textTMP. The sign code is kept; the next operator press overwrites it.
                    textSIGN.setText("");
                    textTMP.setText("");
                    // Lets a decimal point be added again. The point listener still checks for a
                    // "." already present, so a result such as 0.5 cannot get a second one.
                    point = true;

                    // Receives buf and not the display string, so what is passed on keeps full
                    // precision even where the display rounds to nine fraction digits.
                    onEqualSE(buf);

                }
            }
        });
        //小数点
        btnPOINT.setOnClickListener(new View.OnClickListener() {
            // Adds a point only when point is true and the entry has no "." yet. Both checks are
            // needed, because a result shown after equals or a chained result may already contain
            // a point.
            public void onClick(View v) {

                //小数点重複
                if (point) {
                    if (textANSWER.getText().toString().indexOf(".") == -1) {
                        // -1 is the value this method sends to Speak for the point key; digit keys
                        // send their own digit.
                        if (speak != null) speak.speak(-1);
                        // An empty entry starts at "0.", since a lone point can't be parsed.
                        textANSWER.setText((textANSWER.getText().length() == 0 ? "0" : textANSWER.getText().toString()) + ".");
                        // Blocks further points until an operator, equals or AC sets the flag back
                        // to true.
                        point = false;
                    }
                }
            }
        });
        //足し算
        btnPLUS.setOnClickListener(new View.OnClickListener() {
            // All four operator listeners follow the same three steps and differ only in code,
            // symbol and clip. Example: 2 + gives tmp "2" and an empty entry; then 3 + computes
            // "5.0" through String.valueOf, which is moved into textTMP as the new left operand.
            public void onClick(View v) {

                mpTASU.start();
                // Chaining: with both operands present, the pending operation runs first, using
                // the old sign code, before the new code is stored below.
                if (!textANSWER.getText().toString().equals("") && !textTMP.getText().toString().equals("")) {
                    textANSWER.setText(String.valueOf(Exec(textTMP.getText().toString(), textANSWER.getText().toString())));

                }
                // With no new entry typed, this still switches the pending operator. For example,
                // 2 + - leaves tmp "2" with sign 2. When sign is 0, such as right after AC, a
                // press on an empty entry changes nothing.
                if (sign != 0) {
                    sign = 1;
                    textSIGN.setText("+");

                }
                // Moves the entry into textTMP as the left operand and clears textANSWER for the
                // next number.
                if (!textANSWER.getText().toString().equals("")) {
                    sign = 1;
                    textSIGN.setText("+");

                    // The chained result keeps its ".0", so textTMP can show "5.0" even though
                    // equals would show "5".
                    textTMP.setText(textANSWER.getText());
                    textANSWER.setText("");

                    // The cleared entry starts a new number, so a point is allowed again.
                    point = true;
                }
            }
        });
        //引き算
        btnMINUS.setOnClickListener(new View.OnClickListener() {
            // Same steps as plus with code 2; the operand order in Exec makes tmp minus entry.
            public void onClick(View v) {

                mpHIKU.start();
                if (!textANSWER.getText().toString().equals("") && !textTMP.getText().toString().equals("")) {
                    textANSWER.setText(String.valueOf(Exec(textTMP.getText().toString(), textANSWER.getText().toString())));

                }
                if (sign != 0) {
                    sign = 2;
                    textSIGN.setText("-");

                }
                if (!textANSWER.getText().toString().equals("")) {
                    sign = 2;
                    textSIGN.setText("-");

                    textTMP.setText(textANSWER.getText());
                    textANSWER.setText("");

                    point = true;
                }
            }
        });
        //掛け算
        btnKAKE.setOnClickListener(new View.OnClickListener() {
            // Same steps as plus with code 3.
            public void onClick(View v) {

                mpKAKERU.start();
                if (!textANSWER.getText().toString().equals("") && !textTMP.getText().toString().equals("")) {
                    textANSWER.setText(String.valueOf(Exec(textTMP.getText().toString(), textANSWER.getText().toString())));

                }
                if (sign != 0) {
                    sign = 3;
                    textSIGN.setText("*");

                }
                if (!textANSWER.getText().toString().equals("")) {
                    sign = 3;
                    textSIGN.setText("*");

                    textTMP.setText(textANSWER.getText());
                    textANSWER.setText("");

                    point = true;
                }
            }
        });
        //割り算
        btnWARI.setOnClickListener(new View.OnClickListener() {
            // Same steps as plus with code 4; dividing by an entry of 0 leaves "Infinity" as the
            // chained operand.
            public void onClick(View v) {

                mpWARU.start();
                if (!textANSWER.getText().toString().equals("") && !textTMP.getText().toString().equals("")) {
                    textANSWER.setText(String.valueOf(Exec(textTMP.getText().toString(), textANSWER.getText().toString())));

                }
                if (sign != 0) {
                    sign = 4;
                    textSIGN.setText("/");

                }
                if (!textANSWER.getText().toString().equals("")) {
                    sign = 4;
                    textSIGN.setText("/");

                    textTMP.setText(textANSWER.getText());
                    textANSWER.setText("");

                    point = true;
                }
            }
        });

        //数字ボタン
        //0ボタン
        btnZERO.setOnClickListener(new View.OnClickListener() {
            // Each digit listener appends its digit as text with no leading-zero handling, so 0
            // then 7 shows "07", which still parses as 7. Digits typed after a result extend that
            // result instead of starting a new number.
            public void onClick(View v) {

                // Every digit button checks this gate first, so a cap on entry length would only
                // need to change isLength.
                if (isLength()) {
                    if (speak != null) speak.speak(0);
                    textANSWER.setText(textANSWER.getText() + "0");

                }
            }
        });
        //1ボタン
        btnONE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()) {
                    if (speak != null) speak.speak(1);
                    textANSWER.setText(textANSWER.getText() + "1");

                }
            }
        });
        //2ボタン
        btnTWO.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()){
                    if (speak != null) speak.speak(2);
                    textANSWER.setText(textANSWER.getText()+"2");

                }
            }
        });
        //3ボタン
        btnTHREE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()) {
                    if (speak != null) speak.speak(3);
                    textANSWER.setText(textANSWER.getText() + "3");

                }
            }
        });
        //4ボタン
        btnFOUR.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()){
                    if (speak != null) speak.speak(4);
                    textANSWER.setText(textANSWER.getText()+"4");

                }
            }
        });
        //5ボタン
        btnFIVE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()) {
                    if (speak != null) speak.speak(5);
                    textANSWER.setText(textANSWER.getText() + "5");

                }
            }
        });
        //6ボタン
        btnSIX.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()) {
                    if (speak != null) speak.speak(6);
                    textANSWER.setText(textANSWER.getText() + "6");

                }
            }
        });
        //7ボタン
        btnSEVEN.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()){
                    if (speak != null) speak.speak(7);
                    textANSWER.setText(textANSWER.getText()+"7");

                }
            }
        });
        //8ボタン
        btnEIGHT.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()){
                    if (speak != null) speak.speak(8);
                    textANSWER.setText(textANSWER.getText()+"8");

                }
            }
        });
        //9ボタン
        btnNINE.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(isLength()){
                    if (speak != null) speak.speak(9);
                    textANSWER.setText(textANSWER.getText()+"9");

                }
            }
        });

        //AC(全クリア)
        btnAC.setOnClickListener(new View.OnClickListener() {
            // Resets all expression state: the operand, the operator code and text, the entry and
            // the point flag. setText(null) leaves the views empty, so the empty-string checks in
            // the other listeners treat them as blank.
            public void onClick(View v) {

                mpAHH.start();
                textTMP.setText(null);
                sign = 0;
                textSIGN.setText(null);
                textANSWER.setText(null);

                point = true;
            }
        });

    }

    //Equalボタン押したとき
    private void onEqualSE(double buf) {
        // Receives the value before it is formatted for display. Without speak nothing is read.
        if (speak == null) {
            // Without this check, a failed Speak construction in onCreate would make every equals
            // press throw when ValueSpeak is built.
            return;
        }
        // A new ValueSpeak is built for each result, taking the shared Speak and the raw value,
        // and is started at once with onPlay.
        ValueSpeak vs = new ValueSpeak(speak,buf);
        vs.onPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each start creates its own players, so this one's are released.
        for (MediaPlayer mp : new MediaPlayer[]{mpAHH, mpTASU, mpHIKU, mpKAKERU, mpWARU, mpKUIARATAMETE,
                mpHIDE_YADA, mpAHHIKISO, mpDASICHATTE, mpDASOUTOOMOEBA, mpDEMASUYO, mpFOO1, mpFOO2,
                mpIIYOKOIYO, mpIKIMASUYO, mpIKISUGI, mpIKUDO1, mpIKUDO2, mpKOINU}) {
            // Every one of the nineteen players created in onCreate is in this list, including
            // those that only the equals handler or no shown listener uses.
            mp.release();
        }
    }

    //　表示上限（現在は制限なし）
    private boolean isLength() {
        // Always true, so entry length has no limit and the digit buttons never refuse input.
        return true;

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        boolean run;
        int id = item.getItemId();
        // Only the about item is handled here; it opens the About activity and reports the event
        // as consumed.
        if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));
            run = true;
        } else {
            // Any other item goes to the superclass, and its result decides whether the event
            // counts as handled.
            run = super.onOptionsItemSelected(item);

        }
        return run;
    }
}
