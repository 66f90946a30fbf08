package unnamed;

/** What a browse screen opens with, set before it starts. */
public class CategoryPrefs {
    /** Categories HDBOOK_frame_activity lists: 2 type "2", 3 every type, any other type "1". */
    public static int mode;
    /** Home section the frames were opened from (0 the category list, 2 the Start button). */
    public static int section;
    /** Category whose frames or stickers are listed. */
    public static String categoryId;
    /** Category HDBOOK_all_frame listed last. */
    public static String lastCategoryId;
    /** Image of the frame picked; the editor loads it. */
    public static String selectedImageUrl;
}
