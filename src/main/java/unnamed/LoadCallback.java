package unnamed;

import java.util.ArrayList;

/** Hears a FetchTask: onStart before the request, onResult with the server's answer, both on the main thread. */
public interface LoadCallback {
    void onStart();

    /** success "1" is an answer (then code "-1" wrong key, "-2" refused with message); any other a failure. */
    void onResult(String success, String code, String message, ArrayList<FrameItem> items, int total);
}
