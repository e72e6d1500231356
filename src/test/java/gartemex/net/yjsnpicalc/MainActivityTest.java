/*
 * Drives MainActivity under Robolectric by clicking its buttons and reading its three text lines,
 * the playing state of its MediaPlayer fields, the toast and the activities it starts. Each test
 * gets a fresh activity from setUp, so calculator state never carries over between tests. The
 * helpers press buttons in order and check all three lines together. Tests that need speech state
 * read the private speak field by reflection, and one test builds a second activity whose speech
 * setup fails on purpose.
 */
package gartemex.net.yjsnpicalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so destroyReleasesThePlayers can drive the lifecycle past what setup() reached.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Every data source gets media info with a 200 ms duration and no preparation delay, so
        // each clip the activity loads can be prepared and played; this must be set before the
        // activity is built.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // setup() runs create through resume and makes the activity visible, so the start toast
        // and start clip are already there when each test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Clicks run synchronously, so each button's handler has finished before the next click, and
     * the order given is the order of key presses.
     */
    private void press(Button... buttons) {
        for (Button button : buttons) {
            button.performClick();
        }
    }

    /**
     * Checks the top, sign and entry lines in one go, with a blank line given as an empty string.
     */
    private void assertLines(String tmp, String sign, String answer) {
        assertEquals(tmp, activity.textTMP.getText().toString());
        assertEquals(sign, activity.textSIGN.getText().toString());
        assertEquals(answer, activity.textANSWER.getText().toString());
    }

    @Test
    public void startShowsTheScreenTheToastAndPlaysTheStartClip() {
        assertEquals("✝悔い改めて✝", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.mpKUIARATAMETE.isPlaying());
        assertLines("", "", "");
        assertEquals("AC", activity.btnAC.getText().toString());
        // The action bar fills its menu in a post to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar actionBar = (Toolbar) activity.findViewById(R.id.action_bar);
        assertNotNull(actionBar.getMenu().findItem(R.id.action_about));
    }

    @Test
    public void digitsAndOnePointBuildTheEntryAndSpeak() {
        // speak is private, so it is read by reflection; the button presses start this same
        // object's clips.
        Speak speak = ReflectionHelpers.getField(activity, "speak");
        // Trace: 1, 2, point and 5 give 12.5, and the second point changes nothing because the
        // entry already has one.
        press(activity.btnONE, activity.btnTWO, activity.btnPOINT, activity.btnFIVE, activity.btnPOINT);
        assertLines("", "", "12.5");
        assertTrue(speak.getMpONE().isPlaying());
        assertTrue(speak.getMpPOINT().isPlaying());
        // No zero was pressed, so its clip stays idle; each digit plays only its own clip.
        assertFalse(speak.getMpZERO().isPlaying());

        // A point on an empty entry starts it at "0.", which an operator and equals can read.
        press(activity.btnAC, activity.btnPOINT);
        assertLines("", "", "0.");
        press(activity.btnPLUS, activity.btnONE, activity.btnEQUAL);
        assertLines("", "", "1");
    }

    @Test
    public void withoutSpeakTheCalculatorStillWorks() {
        // Loading the zero clip now throws IOException, so Speak cannot be built; the activity
        // must then leave speak null and still calculate, with 1.5 + 2 giving 3.5.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse("android.resource://gartemex.net.yjsnpicalc/" + R.raw.zero)), new IOException());
        // A second activity is needed because the one from setUp loaded its clips before the
        // exception was registered.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(ReflectionHelpers.getField(activity, "speak"));
        press(activity.btnONE, activity.btnPOINT, activity.btnFIVE, activity.btnPLUS, activity.btnTWO, activity.btnEQUAL);
        assertLines("", "", "3.5");
    }

    @Test
    public void operatorsChainMoveTheEntryAndSwapWithAnEmptyEntry() {
        // The second plus folds 2 + 3 into the top line as 5.0, shown with its decimal, and leaves
        // the entry empty.
        press(activity.btnTWO, activity.btnPLUS, activity.btnTHREE, activity.btnPLUS);
        assertLines("5.0", "+", "");
        assertTrue(activity.mpTASU.isPlaying());

        // With an empty entry, each operator only replaces the pending sign but still plays its
        // own clip, so the last one, divide, is the sign that stays.
        press(activity.btnMINUS, activity.btnKAKE, activity.btnWARI);
        assertLines("5.0", "/", "");
        assertTrue(activity.mpHIKU.isPlaying());
        assertTrue(activity.mpKAKERU.isPlaying());
        assertTrue(activity.mpWARU.isPlaying());

        // 5.0 / 2 gives 2.5, and equals clears the top and sign lines.
        press(activity.btnTWO, activity.btnEQUAL);
        assertLines("", "", "2.5");
    }

    @Test
    public void equalsFormatsTheResultAndNeedsBothOperands() {
        // Equals with an empty entry does nothing: 6 stays on the top line as typed, with no
        // decimal added.
        press(activity.btnSIX, activity.btnWARI, activity.btnEQUAL);
        assertLines("6", "/", "");

        press(activity.btnTHREE, activity.btnEQUAL);
        // 6 / 3 shows as 2, so a whole result loses its decimal; an ordinary result starts no
        // activity.
        assertLines("", "", "2");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no pending operator, equals leaves the shown result as it is.
        press(activity.btnEQUAL);
        assertLines("", "", "2");

        press(activity.btnAC, activity.btnONE, activity.btnWARI, activity.btnTHREE, activity.btnEQUAL);
        // 1 / 3 is shown with nine decimal places.
        assertLines("", "", "0.333333333");

        // A division by zero shows a result that the next operator can read back.
        press(activity.btnAC, activity.btnONE, activity.btnWARI, activity.btnZERO, activity.btnEQUAL);
        assertLines("", "", "Infinity");
        // Infinity + 1 is still Infinity.
        press(activity.btnPLUS, activity.btnONE, activity.btnEQUAL);
        assertLines("", "", "Infinity");
    }

    @Test
    public void allClearEmptiesTheLinesAndTheOperator() {
        press(activity.btnTWO, activity.btnPLUS, activity.btnTHREE, activity.btnAC);
        assertLines("", "", "");
        // Clearing plays its own clip while the lines empty.
        assertTrue(activity.mpAHH.isPlaying());

        // With the operator cleared, an operator on an empty entry has nothing to swap.
        press(activity.btnMINUS);
        assertLines("", "", "");
    }

    @Test
    public void destroyReleasesThePlayers() {
        // Destroying must release every player, which moves its shadow to END; two players are
        // checked as samples.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mpKUIARATAMETE).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.mpKOINU).getState());
    }

    @Test
    public void secretResultsOpenTheirPageOrPlayTheirClip() {
        // 114514 + 0 = gives a result that opens a page through an ACTION_VIEW intent.
        press(activity.btnONE, activity.btnONE, activity.btnFOUR, activity.btnFIVE, activity.btnONE,
                activity.btnFOUR, activity.btnPLUS, activity.btnZERO, activity.btnEQUAL);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://video.fc2.com/ja/content/a/20110326c095guVn", intent.getDataString());

        // 87564 + 0 = plays a clip and starts no activity, so each of these results has an action
        // of its own.
        press(activity.btnAC, activity.btnEIGHT, activity.btnSEVEN, activity.btnFIVE, activity.btnSIX,
                activity.btnFOUR, activity.btnPLUS, activity.btnZERO, activity.btnEQUAL);
        assertTrue(activity.mpHIDE_YADA.isPlaying());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutMenuItemOpensTheAboutScreen() {
        // The menu must handle the item and start About by its class name.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(About.class.getName(), intent.getComponent().getClassName());

        // About is built from that intent, and the first view in its content must show the app
        // name, which checks that its layout loads.
        About about = Robolectric.buildActivity(About.class, intent).setup().get();
        ViewGroup content = (ViewGroup) about.findViewById(android.R.id.content);
        assertEquals(about.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
