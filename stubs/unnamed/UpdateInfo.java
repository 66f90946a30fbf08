// Stand-in for Play in-app update's update info: there is no store here, so no update is available.
package unnamed;

public class UpdateInfo {

    /** 1: no update available. */
    public int updateAvailability() {
        return 1;
    }

    /** 0: nothing is being downloaded or installed. */
    public int installStatus() {
        return 0;
    }

    public boolean isUpdateTypeAllowed(int updateType) {
        return false;
    }
}
