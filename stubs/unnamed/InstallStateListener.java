// Stand-in for Play in-app update's install state listener.
package unnamed;

import com.google.android.play.core.install.InstallState;

public interface InstallStateListener {

    void onStateUpdate(InstallState state);
}
