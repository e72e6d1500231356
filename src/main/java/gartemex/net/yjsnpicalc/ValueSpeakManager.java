/*
 * Holds an ordered list of MediaPlayers and plays them in sequence. playVoice() starts a
 * background thread that posts each start() to the main looper and then sleeps 400 ms, so clips
 * begin at fixed 400 ms steps whatever their length. An interrupted sleep prints its stack trace
 * and the loop moves on to the next clip.
 */
package gartemex.net.yjsnpicalc;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class ValueSpeakManager {

    ArrayList<MediaPlayer> voices = new ArrayList<MediaPlayer>();

    //MediaPlayerを追加
    public void addVoice(MediaPlayer voice){
        this.voices.add(voice);
    }

    public void playVoice(){


        new Thread(new Runnable() {
            @Override
            public void run() {

                for (int i = 0; i < voices.size(); i++) {

                    final int finalI = i;

                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            voices.get(finalI).start();
                        }
                    });

                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }).start();

    }

}
