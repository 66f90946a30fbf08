package unnamed;

/** One in-house ad from the settings file: its texts, images and where it leads. */
public class AdItem {

    private final String title, description, imageUrl, logoUrl, buttonText, packageName, link;

    public AdItem(String title, String description, String imageUrl, String logoUrl, String buttonText,
                  String packageName, String link) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.logoUrl = logoUrl;
        this.buttonText = buttonText;
        this.packageName = packageName;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /** "Play Now", "Install", "Open", "Visit" or any other word; AdManager picks the badge by it. */
    public String getButtonText() {
        return buttonText;
    }

    /** The app the ad is for, opened instead of the link where it is installed; may be empty. */
    public String getPackageName() {
        return packageName;
    }

    public String getLink() {
        return link;
    }
}
