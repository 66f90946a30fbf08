// Stand-in for the Play Core Task that the in-app review and in-app update calls return: an already finished result.
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * A finished request. Listeners are called later on the main thread, as the store's tasks do.
 */
public class ResultTask<T> {

    private final boolean successful;
    private final T result;

    private ResultTask(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public static <T> ResultTask<T> success(T result) {
        return new ResultTask<>(true, result);
    }

    public static <T> ResultTask<T> failure() {
        return new ResultTask<>(false, null);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    public ResultTask<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /**
     * The listener is called only when the request succeeded.
     */
    public ResultTask<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (successful) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    /**
     * Called with the finished task.
     */
    public interface OnCompleteListener<T> {
        void onComplete(ResultTask<T> task);
    }

    /**
     * Called with the result of a successful task.
     */
    public interface OnSuccessListener<T> {
        void onSuccess(T result);
    }
}
