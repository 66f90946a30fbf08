// Stand-in for the Play in-app review manager (ReviewManager): there is no store here, so the review request fails.
package unnamed;

import android.app.Activity;

/**
 * Asks the store for a review flow. Without a store the request fails, and the caller shows its
 * own rate dialog instead.
 */
public class ConsentManager {

    /**
     * Requests the review info; it completes unsuccessfully, as no store app answers.
     */
    public ResultTask<ConsentInfo> requestInfo() {
        return ResultTask.failure();
    }

    /**
     * Launches the review flow for the given info; it completes at once with no result.
     */
    public ResultTask<Void> launchFlow(Activity activity, ConsentInfo info) {
        return ResultTask.success(null);
    }
}
