// Stand-in for Play in-app update's manager: with no store here it always answers "no update available".
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

public class AppUpdateManager {

    public ResultTask<UpdateInfo> getAppUpdateInfo() {
        return ResultTask.success(new UpdateInfo());
    }

    /** No install ever runs here, so a listener is never called. */
    public void registerListener(InstallStateListener listener) {
    }

    public void unregisterListener(InstallStateListener listener) {
    }

    /** Nothing was downloaded, so there is nothing to install. */
    public void completeUpdate() {
    }

    public boolean startUpdateFlowForResult(UpdateInfo info, int updateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        return false;
    }
}
