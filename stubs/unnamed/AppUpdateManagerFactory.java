// Stand-in for Play in-app update's manager factory.
package unnamed;

import android.content.Context;

public class AppUpdateManagerFactory {

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager();
    }
}
