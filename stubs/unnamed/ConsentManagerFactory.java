// Stand-in for the Play in-app review ReviewManagerFactory: hands out the review stand-in, whose requests fail.
package unnamed;

import android.content.Context;

/**
 * Creates the review manager.
 */
public class ConsentManagerFactory {

    public static ConsentManager create(Context context) {
        return new ConsentManager();
    }
}
