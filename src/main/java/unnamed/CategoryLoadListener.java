package unnamed;

import java.util.ArrayList;

/** Hears a CategoryLoadTask: onStart before the request, onEnd with the answer, both on the main thread. */
public interface CategoryLoadListener {
    void onStart();

    /** success "1" is an answer (then code "-1" wrong key); any other a failure. */
    void onEnd(String success, String code, String message, ArrayList<CategoryItem> categories, ArrayList<CategoryItem> secondary);
}
