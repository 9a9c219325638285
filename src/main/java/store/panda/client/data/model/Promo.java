/*
 * Holds a promotion's identifiers, title, image, background and description as strings, with value
 * equality over all six fields and a Parcel form. writeToParcel and the Parcel constructor share
 * one field order, image first and description last. That order differs from the argument order of
 * the six-argument constructor.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Promo implements Parcelable {
    private String image;
    private String promoId;
    private String id;
    private String title;
    private String background;
    private String description;

    /**
     * Arguments come in the order id, title, image, promoId, background, description, which
     * matches neither the declaration order nor the parcel order.
     */
    public Promo(String id, String title, String image, String promoId, String background, String description) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.promoId = promoId;
        this.background = background;
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBackground() {
        return background;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Promo)) return false;

        Promo that = (Promo) o;

        // Each field is compared null-safely: two nulls match, and null against a non-null value
        // does not.
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (promoId != null ? !promoId.equals(that.promoId) : that.promoId != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (background != null ? !background.equals(that.background) : that.background != null)
            return false;
        return description != null ? description.equals(that.description) : that.description == null;

    }

    @Override
    public int hashCode() {
        // Fields are folded in the same order that equals checks them, and each step multiplies by
        // 31 in wrapping int arithmetic. With only image set, its hash h becomes h times 28629151,
        // which is 31 to the fifth power, because the five null fields each add zero.
        int result = image != null ? image.hashCode() : 0;
        result = 31 * result + (promoId != null ? promoId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are read back by position, so any change to this order must be matched in the
        // Parcel constructor.
        dest.writeString(this.image);
        dest.writeString(this.promoId);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.background);
        dest.writeString(this.description);
    }

    /**
     * Leaves every field null.
     */
    public Promo() {
    }

    protected Promo(Parcel in) {
        this.image = in.readString();
        this.promoId = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.background = in.readString();
        this.description = in.readString();
    }

    public static final Creator<Promo> CREATOR = new Creator<Promo>() {
        @Override
        public Promo createFromParcel(Parcel source) {
            return new Promo(source);
        }

        @Override
        public Promo[] newArray(int size) {
            return new Promo[size];
        }
    };
}
