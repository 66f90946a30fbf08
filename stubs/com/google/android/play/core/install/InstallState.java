// Stand-in for Play in-app update's install state; the update stand-in never reports one.
package com.google.android.play.core.install;

public class InstallState {

    private final int status;

    public InstallState(int status) {
        this.status = status;
    }

    /** The install status (11 downloaded, 4 installed). */
    public int c() {
        return status;
    }
}
