package model;

/**
 * One stored record as the custom dashboard shows it. selected holds "true" or "false"; the
 * colour code is not shown.
 */
public class ListItem {
    private final String id;
    private final byte[] image;
    private String selected;
    private final String title;

    public ListItem(String id, byte[] image, String selected, String title, String colorCode) {
        this.id = id;
        this.image = image;
        this.selected = selected;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public byte[] getImage() {
        return image;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }
}
