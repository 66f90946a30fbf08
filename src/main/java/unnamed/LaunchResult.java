package unnamed;

import android.content.Intent;

/** The intent a launched screen returned (null when it returned none). */
public class LaunchResult {

    private final Intent data;

    public LaunchResult(Intent data) {
        this.data = data;
    }

    public Intent getData() {
        return data;
    }
}
