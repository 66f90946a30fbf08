/*
 * execute calls onStart, then reads ApiRequest.send on a new thread and turns each entry of "list"
 * into a FrameItem. It then posts onResult to the main looper. On any exception, the items are
 * cleared, and fields not yet read keep their defaults ("0", empty, total 0).
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Sends an item request (frames, stickers, a download) off the main thread and hands the answer back on it. */
public class FetchTask {

    private final LoadCallback callback;
    private final ApiRequest request;

    public FetchTask(LoadCallback callback, ApiRequest request) {
        this.callback = callback;
        this.request = request;
    }

    /** Calls onStart, then onResult once the server answered; a failed request gives success "0". */
    public void execute(String... unused) {
        // Runs on the caller's thread before the worker starts, so it always comes before
        // onResult.
        callback.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String success = "0", code = "", message = "";
            ArrayList<FrameItem> items = new ArrayList<>();
            int total = 0;
            try {
                JSONObject answer = request.send();
                JSONArray list = answer.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // status is optional and null when absent. A missing id, image or preview
                    // throws, and the whole page is dropped.
                    items.add(new FrameItem(item.getString("id"), item.getString("image"),
                            item.getString("preview"), item.optString("status", null)));
                }
                // These are read after the list, so a reply without "list" leaves success at "0".
                success = answer.getString("success");
                code = answer.getString("code");
                message = answer.getString("message");
                total = answer.getInt("total");
            } catch (Exception e) {
                e.printStackTrace();
                // Cleared so that a page that failed partway never reaches the callback.
                items.clear();
            }
            // Copied into final locals because the posted lambda can capture only effectively
            // final variables.
            final String answerSuccess = success, answerCode = code, answerMessage = message;
            final int answerTotal = total;
            main.post(() -> callback.onResult(answerSuccess, answerCode, answerMessage, items, answerTotal));
        }).start();
    }
}
