/*
 * A selectable image entry with an id, an image string, a selected flag and an order number; it
 * reports TYPE_IMAGE.
 */
package store.panda.client.data.model;

public class PhotoItem implements MediaItem {
    private String image;
    private String id;
    private boolean selected;
    private int orderNumber;

    /**
     * The second argument is stored as image.
     */
    public PhotoItem(String id, String resName) {
        this.image = resName;
        this.id = id;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Equality and hashCode use only image and id, so changing selection or order number never
     * alters equality or the hash; two items with the same image and id match, and a null field
     * matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PhotoItem)) return false;

        PhotoItem photoItem = (PhotoItem) o;

        if (image != null ? !image.equals(photoItem.image) : photoItem.image != null)
            return false;
        return id != null ? id.equals(photoItem.id) : photoItem.id == null;

    }

    @Override
    public int hashCode() {
        int result = image != null ? image.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public int getType() {
        return TYPE_IMAGE;
    }

}
