package unnamed;

/** Title of the frame list, set before HDBOOK_all_frame starts. */
public class CategoryNames {
    public static String name;
}
