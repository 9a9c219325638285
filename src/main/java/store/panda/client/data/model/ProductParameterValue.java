/*
 * One selectable value of a product parameter: id, title, small image and color. Id, title and
 * image can be set through setters or the constructors. Color has no setter, so in the code shown
 * it is only assigned when reading from a Parcel. writeToParcel and ProductParameterValue(Parcel)
 * move the four strings in the same fixed order.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductParameterValue implements Parcelable {
    private String id;
    private String title;
    private String smallImage;
    private String color;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getColor() {
        return color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings in a fixed order (id, title, smallImage, color); the Parcel constructor
        // reads them back in this same order.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.smallImage);
        dest.writeString(this.color);
    }

    public ProductParameterValue() {
    }

    /**
     * Sets only id and title, while smallImage and color stay null. writeToParcel still writes
     * those nulls, and they read back as null.
     */
    public ProductParameterValue(String id, String title) {
        this.id = id;
        this.title = title;
    }

    protected ProductParameterValue(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.smallImage = in.readString();
        this.color = in.readString();
    }

    public static final Parcelable.Creator<ProductParameterValue> CREATOR = new Parcelable.Creator<ProductParameterValue>() {
        @Override
        public ProductParameterValue createFromParcel(Parcel source) {
            return new ProductParameterValue(source);
        }

        @Override
        public ProductParameterValue[] newArray(int size) {
            return new ProductParameterValue[size];
        }
    };

    /**
     * Each string field is wrapped in quotes, so a null shows as 'null' in quotes in the text.
     */
    @Override
    public String toString() {
        return "ProductParameterValue{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", smallImage='" + smallImage + '\'' +
                ", color='" + color + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
