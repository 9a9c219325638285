/*
 * Extra information for a parameter: a title, a list of content strings and a flag. It is only
 * filled by reading a Parcel, since the shown code has no setters, and writeToParcel and
 * ProductParameterInfo(Parcel) use the same three-step order.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ProductParameterInfo implements Parcelable {
    private String title;
    private List<String> content;
    private boolean hasExternalContent;

    public String getTitle() {
        return title;
    }

    public List<String> getContent() {
        return content;
    }

    public boolean isHasExternalContent() {
        return hasExternalContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeStringList(this.content);
        // Parcel is written here with no boolean method, so the flag goes in as one byte, 1 for
        // true and 0 for false.
        dest.writeByte((byte) (this.hasExternalContent ? 1 : 0));
    }

    public ProductParameterInfo() {
    }

    protected ProductParameterInfo(Parcel in) {
        this.title = in.readString();
        // A content list written as null comes back as null, not as an empty list.
        this.content = in.createStringArrayList();
        // Any non-zero byte reads back as true; writeToParcel only ever writes 1 or 0.
        this.hasExternalContent = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProductParameterInfo> CREATOR = new Parcelable.Creator<ProductParameterInfo>() {
        @Override
        public ProductParameterInfo createFromParcel(Parcel source) {
            return new ProductParameterInfo(source);
        }

        @Override
        public ProductParameterInfo[] newArray(int size) {
            return new ProductParameterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
