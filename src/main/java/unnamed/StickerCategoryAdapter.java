package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** Lists sticker categories as rows, image and name. The second list (always empty) is not shown. */
public class StickerCategoryAdapter extends CategoryAdapter {

    public StickerCategoryAdapter(Activity activity, ArrayList<CategoryItem> list, ArrayList<CategoryItem> secondary) {
        super(activity, list, "Row");
    }
}
