/*
 * Holds a filter option as an id, a key and a title, and carries it between Android components as
 * a Parcelable; Tag.createFilterTag turns one into a request tag. The Parcel methods write and
 * read the three strings in the same order, and equality and hashing cover all three fields.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BooleanFilter implements Parcelable {
    private String id;
    private String key;
    private String title;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "BooleanFilter{" +
                "id='" + id + '\'' +
                ", key='" + key + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public BooleanFilter() {
    }

    public BooleanFilter(String id, String key, String title) {
        this.id = id;
        this.key = key;
        this.title = title;
    }

    /**
     * Returns null, so a filter reports no child items.
     */
    public List<?> getChildItemList() {
        return null;
    }

    public boolean isInitiallyExpanded() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(title);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: id, key, title. Changing one side
     * without the other shifts every later string.
     */
    protected BooleanFilter(Parcel in) {
        id = in.readString();
        key = in.readString();
        title = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BooleanFilter filter = (BooleanFilter) o;

        if (!id.equals(filter.id)) return false;
        if (!key.equals(filter.key)) return false;
        return title.equals(filter.title);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier mix of id, key and title. These are the same fields equals
        // compares, so equal filters give equal hashes.
        int result = id.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + title.hashCode();
        return result;
    }

    public static final Parcelable.Creator<BooleanFilter> CREATOR = new Parcelable.Creator<BooleanFilter>() {
        @Override
        public BooleanFilter createFromParcel(Parcel source) {
            return new BooleanFilter(source);
        }

        @Override
        public BooleanFilter[] newArray(int size) {
            return new BooleanFilter[size];
        }
    };
}
