/*
 * Checks which clips ValueSpeak queues for a number and in what order, comparing its manager's
 * voices list with the players that a shared Speak exposes. Values it cannot read queue nothing
 * and play a single clip at once. onPlay is checked to get every queued clip playing.
 */
package gartemex.net.yjsnpicalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ValueSpeakTest {

    private Speak speak;

    @Before
    public void setUp() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // Speak is built straight from the application, after the media info is set so its clips
        // can be prepared.
        speak = new Speak(RuntimeEnvironment.getApplication());
    }

    private void assertQueue(double value, MediaPlayer... expected) {
        // A fresh ValueSpeak is built for each call, so each queue reflects one value only.
        assertEquals(Arrays.asList(expected), new ValueSpeak(speak, value).manager.voices);
    }

    @Test
    public void queuesTheJapaneseReading() {
        // Trace: 123456 reads as 12 MAN, 3 SEN, 4 HYAKU, then 5 JU 6, each unit following its
        // digit; 12 MAN queues JU, TWO, MAN, with no ONE before JU, while 100000000 below does
        // speak ONE before OKU.
        assertQueue(123456, speak.getMpJU(), speak.getMpTWO(), speak.getMpMAN(), speak.getMpTHREE(),
                speak.getMpSEN(), speak.getMpFOUR(), speak.getMpHYAKU(), speak.getMpFIVE(),
                speak.getMpJU(), speak.getMpSIX());
        assertQueue(2.5, speak.getMpTWO(), speak.getMpPOINT(), speak.getMpFIVE());
        assertQueue(100000000, speak.getMpONE(), speak.getMpOKU());
    }

    @Test
    public void unreadableValuesPlayWakaneOrDededonAtOnce() {
        // 1e12 queues nothing and starts Wakane directly; -5 does the same with Dededon.
        assertQueue(1e12);
        assertTrue(speak.getMpWakane().isPlaying());

        new ValueSpeak(speak, -5);
        assertTrue(speak.getMpDededon().isPlaying());
    }

    @Test
    public void onPlayStartsEveryQueuedClipOnTheMainLooper() throws InterruptedException {
        ValueSpeak valueSpeak = new ValueSpeak(speak, 2.5);
        valueSpeak.onPlay();
        // Polls for up to five seconds, idling the main looper every 100 ms, until every queued
        // clip plays; the sleep gives work that posts later time to arrive.
        long deadline = System.currentTimeMillis() + 5000;
        boolean allPlaying = false;
        while (!allPlaying && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            allPlaying = true;
            for (MediaPlayer voice : valueSpeak.manager.voices) {
                allPlaying &= voice.isPlaying();
            }
        }
        assertTrue(allPlaying);
    }
}
