/*
 * Holds svg, id and title strings, bound through SerializedName to keys of the same names, and
 * copies them through an Android Parcel.
 */
package store.panda.client.data.remote.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SvgIcon implements Parcelable {

    @SerializedName("svg")
    private String svg;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    public String getSvg() {
        return svg;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order svg, id, title must match the read order in the Parcel constructor,
        // because Parcel reads are positional; swapping two writes would swap the values on read.
        dest.writeString(this.svg);
        dest.writeString(this.id);
        dest.writeString(this.title);
    }

    public SvgIcon() {
    }

    /**
     * Rebuilds the three strings in write order; a null string that was written is read back as
     * null.
     */
    protected SvgIcon(Parcel in) {
        this.svg = in.readString();
        this.id = in.readString();
        this.title = in.readString();
    }

    /**
     * CREATOR lets Android rebuild SvgIcon from a parcel, and SizeList uses it to rebuild its
     * list.
     */
    public static final Parcelable.Creator<SvgIcon> CREATOR = new Parcelable.Creator<SvgIcon>() {
        @Override
        public SvgIcon createFromParcel(Parcel source) {
            return new SvgIcon(source);
        }

        @Override
        public SvgIcon[] newArray(int size) {
            return new SvgIcon[size];
        }
    };
}
