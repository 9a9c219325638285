/*
 * A status block with state, type, title, subtitle and a nullable ActionButton, parceled as four
 * strings followed by the nested button.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusBlock implements Parcelable {

    public static final Creator<StatusBlock> CREATOR = new Creator<StatusBlock>() {
        @Override
        public StatusBlock createFromParcel(Parcel source) {
            return new StatusBlock(source);
        }

        @Override
        public StatusBlock[] newArray(int size) {
            return new StatusBlock[size];
        }
    };

    /**
     * State value the class names; getState() returns a raw string to compare with it.
     */
    public static final String STATE_ENABLED = "enabled";

    private String state;
    private String type;
    private String title;
    private String subtitle;
    private ActionButton button;

    public String getSubtitle() {
        return subtitle;
    }

    public ActionButton getButton() {
        return button;
    }

    public String getState() {
        return state;
    }

    public String getType() {
        return type;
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
        dest.writeString(this.state);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        // writeParcelable writes a null marker when there is no button, and the reader then
        // returns null.
        dest.writeParcelable(this.button, flags);
    }

    /**
     * Leaves every field null.
     */
    public StatusBlock() {}

    protected StatusBlock(Parcel in) {
        // Reads follow the exact write order; the button comes last and is rebuilt with
        // ActionButton's class loader.
        this.state = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.button = in.readParcelable(ActionButton.class.getClassLoader());
    }
}
