package unnamed;

/** A category from the server: frames of type "1"/"2", or stickers (premium "on" asks for the rewarded step). */
public class CategoryItem {

    private final String id;
    private final String name;
    private final String imageUrl;
    private final String premium;

    public CategoryItem(String id, String name, String imageUrl, String premium) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.premium = premium;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPremium() {
        return premium;
    }
}
