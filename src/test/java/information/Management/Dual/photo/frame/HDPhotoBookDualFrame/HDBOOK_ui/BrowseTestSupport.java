package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AdManager;

/** Shared steps of the browse tests: waiting for the server, tapping list items, the network. */
final class BrowseTestSupport {

    private BrowseTestSupport() {
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 10 s. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Lets the main looper run a while, for requests that should not change a thing. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Scrolls the list to its end, again and again, until the condition holds. */
    static void scrollToEndUntil(RecyclerView list, BooleanSupplier condition) throws InterruptedException {
        await(() -> {
            if (list.getAdapter() != null) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            }
            return condition.getAsBoolean();
        });
    }

    /** Taps the item at the position, as a finger would (long enough after a tap before not to be a double tap). */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View item = list.getLayoutManager().findViewByPosition(position);
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next interstitial call is one on which no ad is due, so the caller goes on at once. */
    static void noAdDue() {
        AdManager.interstitialCallCount = 1;
    }

    /** Takes the network away; returns it, for a test that brings it back with goOnline. */
    static NetworkInfo goOffline() {
        NetworkInfo online = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        return online;
    }

    static void goOnline(NetworkInfo online) {
        shadowOf(connectivity()).setActiveNetworkInfo(online);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    static String nextStartedClass(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    /** The message of the dialog on screen, or null. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
