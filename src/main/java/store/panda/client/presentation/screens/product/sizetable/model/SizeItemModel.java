/*
 * Parcelable value holding one size table icon, its HTML and whether applying it is allowed, so it
 * can travel in fragment arguments.
 */
package store.panda.client.presentation.screens.product.sizetable.model;

import android.os.Parcel;
import android.os.Parcelable;

import store.panda.client.data.remote.response.SvgIcon;

public class SizeItemModel implements Parcelable {

    private final SvgIcon sizeTable;
    private final boolean applyEnabled;
    private final String html;

    /**
     * The argument order is icon, HTML, then flag, which differs from the field order.
     */
    public SizeItemModel(SvgIcon sizeTable, String html, boolean applyEnabled){
        this.sizeTable = sizeTable;
        this.html = html;
        this.applyEnabled = applyEnabled;
    }

    public SvgIcon getSizeTable() {
        return sizeTable;
    }

    public boolean getApplyEnabled() {
        return applyEnabled;
    }

    public String getHtml() {
        return html;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written icon, HTML, flag, and the parcel constructor must read them in that
        // same order.
        dest.writeParcelable(this.sizeTable, flags);
        dest.writeString(this.html);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.applyEnabled ? (byte) 1 : (byte) 0);
    }

    protected SizeItemModel(Parcel in) {
        this.sizeTable = in.readParcelable(SvgIcon.class.getClassLoader());
        this.html = in.readString();
        // Any non-zero byte reads back as true.
        this.applyEnabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SizeItemModel> CREATOR = new Parcelable.Creator<SizeItemModel>() {
        @Override
        public SizeItemModel createFromParcel(Parcel source) {
            return new SizeItemModel(source);
        }

        @Override
        public SizeItemModel[] newArray(int size) {
            return new SizeItemModel[size];
        }
    };
}
