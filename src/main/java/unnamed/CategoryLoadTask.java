package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sends a category request off the main thread and hands the answer back on it. The server sends one
 * list; the second list of onEnd stays empty.
 */
public class CategoryLoadTask {

    private final CategoryLoadListener listener;
    private final ApiRequest request;

    public CategoryLoadTask(CategoryLoadListener listener, ApiRequest request) {
        this.listener = listener;
        this.request = request;
    }

    /** Calls onStart, then onEnd once the server answered; a failed request gives success "0". */
    public void execute(String... unused) {
        listener.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String success = "0", code = "", message = "";
            ArrayList<CategoryItem> categories = new ArrayList<>();
            try {
                JSONObject answer = request.send();
                JSONArray list = answer.getJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    categories.add(new CategoryItem(item.getString("id"), item.getString("name"),
                            item.getString("image"), item.optString("premium", null)));
                }
                success = answer.getString("success");
                code = answer.getString("code");
                message = answer.getString("message");
            } catch (Exception e) {
                e.printStackTrace();
                categories.clear();
            }
            final String answerSuccess = success, answerCode = code, answerMessage = message;
            main.post(() -> listener.onEnd(answerSuccess, answerCode, answerMessage, categories, new ArrayList<>()));
        }).start();
    }
}
