/*
 * Holds a button's type, title and enabled flag, and carries them through Android Parcels by
 * writing and reading the three fields in the same fixed order.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionButton implements Parcelable {

    public static final Creator<ActionButton> CREATOR = new Creator<ActionButton>() {
        @Override
        public ActionButton createFromParcel(Parcel source) {
            return new ActionButton(source);
        }

        @Override
        public ActionButton[] newArray(int size) {
            return new ActionButton[size];
        }
    };

    /**
     * Type value this class names; compare it with getType() to tell a support button from others.
     */
    public static final String TYPE_SUPPORT = "support";

    private String type;
    private String title;
    private boolean enabled;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.title);
        // The boolean goes as one byte, 1 or 0, and the reader maps any nonzero byte back to true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    public ActionButton() {}

    protected ActionButton(Parcel in) {
        this.type = in.readString();
        this.title = in.readString();
        this.enabled = in.readByte() != 0;
    }
}
