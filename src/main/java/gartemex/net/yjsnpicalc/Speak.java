/*
 * Loads short audio clips into one prepared MediaPlayer each and lets callers play them: the
 * digits, a decimal point, the units 十, 百, 千, 万 and 億, and two standalone effects. The constructor
 * must finish before any other member is used, because every method reads these fields. A digit
 * can be played at once through speak(int), or queued on a ValueSpeakManager through
 * speak(ValueSpeakManager, int). The getters hand out the same player instances, so queues built
 * from one Speak share one player per clip.
 */
package gartemex.net.yjsnpicalc;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class Speak {

    //コンテキスト
    Context context;

    /*
        ★再生
     */

    //数字系
    MediaPlayer mpZERO,mpONE,mpTWO,mpTHREE,mpFOUR,mpFIVE,mpSIX,mpSEVEN,mpEIGHT,mpNINE,mpPOINT,mpOKU,mpSEN,mpMAN,mpHYAKU,mpJU;

    //完全復刻
    MediaPlayer mpWakane,mpDededon;


    //コンストラクタ（初期化します。）
    public Speak(Context context) throws  IOException {


        //Contextの受け取り
        this.context = context;

        //0再生の初期化
        mpZERO = new MediaPlayer();
        // The stream type, data source and prepare calls repeat in this order for every clip
        // below. MediaPlayer accepts a data source only in its idle state and must be prepared
        // before start().
        mpZERO.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpZERO.setDataSource(context,Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.zero));
        // prepare() is synchronous, so start() can be called as soon as the constructor returns.
        // An IOException here ends construction and no Speak is returned.
        mpZERO.prepare();

        //１再生の初期化
        mpONE = new MediaPlayer();
        mpONE.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpONE.setDataSource(context,Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ichi));
        mpONE.prepare();

        //２再生の初期化
        mpTWO = new MediaPlayer();
        mpTWO.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpTWO.setDataSource(context,Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ni));
        mpTWO.prepare();

        //３再生の初期化
        mpTHREE = new MediaPlayer();
        mpTHREE.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpTHREE.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.san));
        mpTHREE.prepare();

        //４再生の初期化
        mpFOUR = new MediaPlayer();
        mpFOUR.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpFOUR.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.yon));
        mpFOUR.prepare();

        //５再生の初期化
        mpFIVE = new MediaPlayer();
        mpFIVE.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpFIVE.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.go));
        mpFIVE.prepare();

        //６再生の初期化
        mpSIX = new MediaPlayer();
        mpSIX.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpSIX.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.roku));
        mpSIX.prepare();

        //７再生の初期化
        mpSEVEN = new MediaPlayer();
        mpSEVEN.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpSEVEN.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.nana));
        mpSEVEN.prepare();

        //８再生の初期化
        mpEIGHT = new MediaPlayer();
        mpEIGHT.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpEIGHT.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.hachi));
        mpEIGHT.prepare();

        //９再生の初期化
        mpNINE = new MediaPlayer();
        mpNINE.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpNINE.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.kyuu));
        mpNINE.prepare();

        //小数点再生の初期化
        mpPOINT = new MediaPlayer();
        mpPOINT.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpPOINT.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ten));
        mpPOINT.prepare();

        //億再生の初期化
        mpOKU = new MediaPlayer();
        mpOKU.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpOKU.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.oku));
        mpOKU.prepare();

        //千再生の初期化
        mpSEN = new MediaPlayer();
        mpSEN.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpSEN.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sen));
        mpSEN.prepare();

        //万再生の初期化
        mpMAN = new MediaPlayer();
        mpMAN.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpMAN.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.man));
        mpMAN.prepare();

        //百再生の初期化
        mpHYAKU = new MediaPlayer();
        mpHYAKU.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpHYAKU.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.hyaku));
        mpHYAKU.prepare();

        //十再生の初期化
        mpJU = new MediaPlayer();
        mpJU.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpJU.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.ju));
        mpJU.prepare();

        /*
            ★専用系
         */

        //わかねえ再生の初期化
        mpWakane = new MediaPlayer();
        mpWakane.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // This clip and the Dededon clip below are started directly by ValueSpeak instead of being
        // queued on a ValueSpeakManager.
        mpWakane.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.wakanee));
        mpWakane.prepare();

        //デデドン
        mpDededon = new MediaPlayer();
        mpDededon.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mpDededon.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.dededon));
        mpDededon.prepare();

    }

    //数字を再生
    public void speak(int num){
        // Maps 0 to 9 to the matching digit clip and -1 to the decimal point, and starts it
        // immediately; any other value matches no case and plays nothing.
        switch (num){
            case 0:mpZERO.start();break;
            case 1:mpONE.start();break;
            case 2:mpTWO.start();break;
            case 3:mpTHREE.start();break;
            case 4:mpFOUR.start();break;
            case 5:mpFIVE.start();break;
            case 6:mpSIX.start();break;
            case 7:mpSEVEN.start();break;
            case 8:mpEIGHT.start();break;
            case 9:mpNINE.start();break;
            case -1:mpPOINT.start();break;
        }
    }

    //数字を再生（マネージャーに追加）
    public void speak(ValueSpeakManager manager,int num){
        // Uses the same mapping as speak(int), but appends the player to the manager's queue, so
        // it sounds only when that queue is played.
        switch (num){
            case 0:manager.addVoice(mpZERO);break;
            case 1:manager.addVoice(mpONE);break;
            case 2:manager.addVoice(mpTWO);break;
            case 3:manager.addVoice(mpTHREE);break;
            case 4:manager.addVoice(mpFOUR);break;
            case 5:manager.addVoice(mpFIVE);break;
            case 6:manager.addVoice(mpSIX);break;
            case 7:manager.addVoice(mpSEVEN);break;
            case 8:manager.addVoice(mpEIGHT);break;
            case 9:manager.addVoice(mpNINE);break;
            case -1:manager.addVoice(mpPOINT);break;
        }
    }

    /*
        ★SE郡
     */

    public MediaPlayer getMpZERO() {
        // Each getter returns the shared player made in the constructor, so adding one getter's
        // result twice queues the same player twice.
        return mpZERO;
    }

    public MediaPlayer getMpONE() {
        return mpONE;
    }

    public MediaPlayer getMpTWO() {
        return mpTWO;
    }

    public MediaPlayer getMpTHREE() {
        return mpTHREE;
    }

    public MediaPlayer getMpFOUR() {
        return mpFOUR;
    }

    public MediaPlayer getMpFIVE() {
        return mpFIVE;
    }

    public MediaPlayer getMpSIX() {
        return mpSIX;
    }

    public MediaPlayer getMpSEVEN() {
        return mpSEVEN;
    }

    public MediaPlayer getMpEIGHT() {
        return mpEIGHT;
    }

    public MediaPlayer getMpNINE() {
        return mpNINE;
    }

    public MediaPlayer getMpPOINT() {
        return mpPOINT;
    }

    /**
     * The unit clips have no case in either speak method; ValueSpeak reaches them only through
     * these getters.
     */
    public MediaPlayer getMpOKU() {
        return mpOKU;
    }

    public MediaPlayer getMpSEN() {
        return mpSEN;
    }

    public MediaPlayer getMpMAN() {
        return mpMAN;
    }

    public MediaPlayer getMpHYAKU() {
        return mpHYAKU;
    }

    public MediaPlayer getMpJU() {
        return mpJU;
    }

    public MediaPlayer getMpWakane() {
        return mpWakane;
    }

    public MediaPlayer getMpDededon() {
        return mpDededon;
    }
}
