/*
 * Holds a list of SvgIcon sizes bound to the sizes key, and passes that list through an Android
 * Parcel as a typed list.
 */
package store.panda.client.data.remote.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SizeList implements Parcelable {

    @SerializedName("sizes")
    private List<SvgIcon> sizes;

    public List<SvgIcon> getSizes() {
        return sizes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each SvgIcon through its own writeToParcel without class names, so
        // reading it back needs SvgIcon.CREATOR.
        dest.writeTypedList(this.sizes);
    }

    public SizeList() {
    }

    protected SizeList(Parcel in) {
        // Reads back the list that writeToParcel wrote; a null list written earlier comes back as
        // null.
        this.sizes = in.createTypedArrayList(SvgIcon.CREATOR);
    }

    public static final Parcelable.Creator<SizeList> CREATOR = new Parcelable.Creator<SizeList>() {
        @Override
        public SizeList createFromParcel(Parcel source) {
            return new SizeList(source);
        }

        @Override
        public SizeList[] newArray(int size) {
            return new SizeList[size];
        }
    };
}
