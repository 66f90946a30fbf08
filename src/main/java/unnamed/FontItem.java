package unnamed;

/** A font of the text tool: its file under assets/font/. */
public class FontItem {

    private final String fileName;

    public FontItem(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
