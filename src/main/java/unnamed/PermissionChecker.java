package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether a permission is granted (0) or denied (-1). */
public class PermissionChecker {

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
