/*
 * Base list item carrying only a view type, PHOTO or ADD_PHOTO.
 */
package store.panda.client.presentation.views.photo.model;

public class PhotoItem {

    public static final int PHOTO = 0;
    public static final int ADD_PHOTO = 1;

    private final int type;

    public PhotoItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Equality and hash use type alone, so any two add buttons match, which lets the adapter
     * remove one by value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof PhotoItem)) return false;

        PhotoItem photoItem = (PhotoItem) o;
        return type == photoItem.type;
    }

    @Override
    public int hashCode() {
        return type;
    }
}
