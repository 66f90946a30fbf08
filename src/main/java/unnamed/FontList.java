package unnamed;

import java.util.ArrayList;

/** The fonts the text tool offers, in list order (files in assets/font/). */
public class FontList {

    public static ArrayList<FontItem> getFonts() {
        ArrayList<FontItem> fonts = new ArrayList<>();
        fonts.add(new FontItem("DejaVuSans-ExtraLight.ttf"));
        fonts.add(new FontItem("DejaVuSansMono-BoldOblique.ttf"));
        fonts.add(new FontItem("DejaVuSerif-Italic.ttf"));
        return fonts;
    }
}
