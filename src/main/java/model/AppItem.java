package model;

/**
 * One tile of the main grid: a web service with its page colour and placeholder image.
 */
public class AppItem {
    private final String status;
    private final String title;
    private final String url;
    private final String colorCode;
    private final int imageResId;

    public AppItem(String status, String title, String url, String colorCode, int imageResId) {
        this.status = status;
        this.title = title;
        this.url = url;
        this.colorCode = colorCode;
        this.imageResId = imageResId;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getColorCode() {
        return colorCode;
    }

    public int getImageResId() {
        return imageResId;
    }
}
