package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The appcompat alert dialog builder, under the name the share screen uses.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {

    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
