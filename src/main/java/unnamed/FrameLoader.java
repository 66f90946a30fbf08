package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Request helper of the server screens: the network check, the error dialog and message, and the
 * requests for FetchTask (items) and CategoryLoadTask (categories).
 */
public class FrameLoader {

    private final Activity activity;

    public FrameLoader(Activity activity) {
        this.activity = activity;
    }

    /** True when the active network is connected. */
    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The dialog for a refused request (wrong key), with the server's message. */
    public void showAlert(String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * An item request: action, page, the item id (downloads), the category id (lists) and the key (empty
     * sends ApiConfig's). The other slots are empty at every call and are not sent.
     */
    public ApiRequest buildRequest(String action, int page, String id, String s4, String s5, String catId,
                                   String s7, String s8, String s9, String s10, String s11, String s12,
                                   String s13, String s14, String s15, String key, String s17, Object extra) {
        return new ApiRequest(action, page, id, catId, "", key.isEmpty() ? ApiConfig.Keys.getKey() : key);
    }

    /**
     * A category request: action, page and the category type ("1", "2", or empty for every type), sent
     * with ApiConfig's key. The other slots are empty at every call and are not sent.
     */
    public ApiRequest buildRequest(String action, int page, String s3, String s4, String s5, String s6,
                                   String s7, String type, String s9, String s10, String s11, String s12,
                                   String s13, String s14, String s15, String s16, String s17, String s18,
                                   String s19, Object extra) {
        return new ApiRequest(action, page, "", "", type, ApiConfig.Keys.getKey());
    }
}
