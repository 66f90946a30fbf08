package unnamed;

import android.content.Intent;

/** Starts the given intent as it is, for a result. */
public class StartForResultContract {

    public Intent createIntent(Intent input) {
        return input;
    }
}
