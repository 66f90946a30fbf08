package unnamed;

/** A frame or sticker from the server: its image, the preview the lists show, and status ("on" = premium). */
public class FrameItem {

    private final String id;
    private final String imageUrl;
    private final String previewUrl;
    private final String status;

    public FrameItem(String id, String imageUrl, String previewUrl, String status) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.previewUrl = previewUrl;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getStatus() {
        return status;
    }
}
