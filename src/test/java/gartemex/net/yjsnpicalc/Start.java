/*
 * Prints MainActivity's screen after a normal start: its three text lines, the label of every
 * button found by walking the view tree, and the latest toast.
 */
package gartemex.net.yjsnpicalc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, not a test: Robolectric is the device. Every clip gets media info, as a
 * device's decoder would give, then MainActivity is built, shown and its screen printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // Without media info the players could not be prepared, so it must be set before the
        // activity is built.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("textTMP:   " + activity.textTMP.getText());
        System.out.println("textSIGN:  " + activity.textSIGN.getText());
        System.out.println("texANSWER: " + activity.textANSWER.getText());
        print(activity.findViewById(android.R.id.content));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks depth first from the content root, so buttons print in layout order; views that are
     * neither buttons nor groups, such as plain text views, print nothing.
     */
    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("button: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
