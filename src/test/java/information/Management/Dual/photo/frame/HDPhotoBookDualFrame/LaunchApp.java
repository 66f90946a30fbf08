/*
 * Runs the app end to end under Robolectric and prints the visible texts of the splash and of the
 * screen it leads to. It starts a content server on a free port, points ApiConfig.serverUrl at it,
 * builds the splash and moves the main looper on six seconds so the splash's timer fires. It then
 * builds whichever activity the splash started, from that same intent. That screen gets five
 * seconds of real time, with the looper idled every 100 ms so callbacks posted by background loads
 * run before printing.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui.HDBOOK_SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ContentServer;
import unnamed.ApiConfig;

/**
 * Starts the program (README): the content server stand-in, then the launcher activity; plays the host's part
 * (time passes, started screens are created) and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(0);
        try {
            ApiConfig.serverUrl = server.getBaseUrl();
            Activity screen = Robolectric.buildActivity(HDBOOK_SplashActivity.class).setup().get();
            print(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // forName and asSubclass turn the intent's class name into an activity type, and
            // passing next keeps the intent's extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            long deadline = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(screen);
        } finally {
            server.stop();
        }
    }

    private static void print(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with its whole subtree, and empty texts are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
