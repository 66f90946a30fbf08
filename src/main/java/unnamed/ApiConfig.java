package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content server's address and key (settings "server_url" and "server_key"), the frame picked last,
 * and the tap listener of the server lists.
 */
public class ApiConfig {

    /** Base URL of the content server, ending in "/". */
    public static String serverUrl;
    public static String serverKey;
    /** Id of the frame picked last; the editor's save reports its download. */
    public static String selectedFrameId;

    /** Reads the server settings. */
    public static void load(JSONObject settings) {
        try {
            serverUrl = settings.getString("server_url");
            serverKey = settings.getString("server_key");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The key sent with every request. */
    public static class Keys {
        public static String getKey() {
            return serverKey;
        }
    }

    /** Reports a tap (and a long press) on an item of a RecyclerView with the item's adapter position. */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);

            void onLongItemClick(View view, int position);
        }

        private final OnItemClickListener listener;
        private final GestureDetector gestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            this.listener = listener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        RecyclerItemClickListener.this.listener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
            View child = view.findChildViewUnder(e.getX(), e.getY());
            if (child != null && gestureDetector.onTouchEvent(e)) {
                listener.onItemClick(child, view.getChildAdapterPosition(child));
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
