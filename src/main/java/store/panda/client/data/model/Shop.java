/*
 * Describes a shop: id, title, rating, icon, image, categories, favourite flag, share link, review
 * count and a verified flag. Only the favourite flag and the review count can change after
 * construction. writeToParcel and Shop(Parcel) keep the same ten-field order, and equals and
 * hashCode both use all ten fields.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Shop implements Parcelable, Identifiable {

    private String id;
    private String title;
    private float rating;
    private String icon;
    private String image;
    /**
     * Starts empty so that getCategories is non-null for a Shop made with the no-argument
     * constructor.
     */
    private List<Category> categories = new ArrayList<>();
    private boolean favourite;
    private String shareLink;
    private int numberOfReviews;
    private boolean isVerified;

    public Shop() {
    }

    /**
     * Reads fields in writeToParcel's order; the two booleans come back from single bytes, where
     * any non-zero value means true.
     */
    protected Shop(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.rating = in.readFloat();
        this.icon = in.readString();
        this.image = in.readString();
        this.categories = in.createTypedArrayList(Category.CREATOR);
        this.favourite = in.readByte() != 0;
        this.shareLink = in.readString();
        this.numberOfReviews = in.readInt();
        this.isVerified = in.readByte() != 0;
    }

    /**
     * Implements the getter required by Identifiable.
     */
    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getRating() {
        return rating;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public String getShareLink() {
        return shareLink;
    }

    public int getNumberOfReviews() {
        return numberOfReviews;
    }

    public boolean isShopVerified() {
        return isVerified;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setNumberOfReviews(int numberOfReviews) {
        this.numberOfReviews = numberOfReviews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeFloat(this.rating);
        dest.writeString(this.icon);
        dest.writeString(this.image);
        dest.writeTypedList(this.categories);
        // Booleans are stored as one byte each, 1 or 0, and read back by Shop(Parcel) at the same
        // positions.
        dest.writeByte(this.favourite ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareLink);
        dest.writeInt(this.numberOfReviews);
        dest.writeByte(this.isVerified ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };

    /**
     * Two shops are equal only if they have the same class and all ten fields match; null strings
     * and lists equal only null.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Shop shop = (Shop) o;

        // Float.compare, unlike ==, treats NaN as equal to NaN and treats 0.0f and -0.0f as
        // different.
        if (Float.compare(shop.rating, rating) != 0) return false;
        if (favourite != shop.favourite) return false;
        if (numberOfReviews != shop.numberOfReviews) return false;
        if (isVerified != shop.isVerified) return false;
        if (id != null ? !id.equals(shop.id) : shop.id != null) return false;
        if (title != null ? !title.equals(shop.title) : shop.title != null) return false;
        if (icon != null ? !icon.equals(shop.icon) : shop.icon != null) return false;
        if (image != null ? !image.equals(shop.image) : shop.image != null) return false;
        if (categories != null ? !categories.equals(shop.categories) : shop.categories != null)
            return false;
        return shareLink != null ? shareLink.equals(shop.shareLink) : shop.shareLink == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields in a fixed order, multiplying by 31 at each step, so any field
        // difference changes the result.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        // The comparison with +0.0f is also false for -0.0f, so both zeros hash to 0. equals sees
        // them as different, which is allowed, since unequal objects may share a hash.
        result = 31 * result + (rating != +0.0f ? Float.floatToIntBits(rating) : 0);
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (categories != null ? categories.hashCode() : 0);
        // Booleans add 1 or 0, matching how equals compares them directly.
        result = 31 * result + (favourite ? 1 : 0);
        result = 31 * result + (shareLink != null ? shareLink.hashCode() : 0);
        result = 31 * result + numberOfReviews;
        result = 31 * result + (isVerified ? 1 : 0);
        return result;
    }
}
