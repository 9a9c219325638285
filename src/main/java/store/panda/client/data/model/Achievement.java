/*
 * Holds one achievement's state: its key, enabled flag, enabled and disabled images and
 * descriptions, points, receipt date, viewed flag and progress. Instances travel between Android
 * components as a Parcel. writeToParcel and the Parcel constructor must handle the same twelve
 * fields in the same order, because the values are read back by position only. Progress is
 * available both as the raw stored int and as a fraction of the 0 to 100 range.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Achievement implements Parcelable {

    /**
     * Bounds of the progress scale. Only getRelativeProgress uses them, and nothing here clamps
     * the stored progress to this range.
     */
    private static final int PROGRESS_MIN_VALUE = 0;
    private static final int PROGRESS_MAX_VALUE = 100;

    private String key;
    private boolean enabled;
    private String imageEnabled;
    private String imageDisabled;
    private String imageDisabledAlt;
    private String title;
    private String descriptionEnabled;
    private String descriptionDisabled;
    private int points;
    private Date dateOfReceipt;
    private boolean isViewed;
    /**
     * Raw progress exactly as received. A value such as 150 stays 150, because nothing here
     * validates it.
     */
    private int progress;

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getImageEnabled() {
        return imageEnabled;
    }

    public String getImageDisabled() {
        return imageDisabled;
    }

    public String getImageDisabledAlt() {
        return imageDisabledAlt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionEnabled() {
        return descriptionEnabled;
    }

    public String getDescriptionDisabled() {
        return descriptionDisabled;
    }

    public int getPoints() {
        return points;
    }

    public Date getDateOfReceipt() {
        return dateOfReceipt;
    }

    public boolean wasViewed() {
        return isViewed;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The span is computed in float as 100 - 0 = 100, so progress 40 gives 0.4f and progress 100
     * gives 1.0f. Out-of-range values pass straight through: 150 gives 1.5f and -10 gives -0.1f.
     */
    public float getRelativeProgress() {
        return progress / ((float) PROGRESS_MAX_VALUE - PROGRESS_MIN_VALUE);
    }

    /**
     * Only strictly positive progress counts, so both 0 and negative values return false.
     */
    public boolean hasProgress() {
        return progress > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        // Each boolean travels as a single byte, 1 or 0. The reader treats any nonzero byte as
        // true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.imageEnabled);
        dest.writeString(this.imageDisabled);
        dest.writeString(this.imageDisabledAlt);
        dest.writeString(this.title);
        dest.writeString(this.descriptionEnabled);
        dest.writeString(this.descriptionDisabled);
        dest.writeInt(this.points);
        // A Date cannot be written directly, so it is sent as epoch milliseconds. A null date is
        // encoded as -1, which the Parcel constructor turns back into null.
        dest.writeLong(this.dateOfReceipt != null ? this.dateOfReceipt.getTime() : -1);
        dest.writeByte(this.isViewed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.progress);
    }

    public Achievement() {
    }

    protected Achievement(Parcel in) {
        this.key = in.readString();
        this.enabled = in.readByte() != 0;
        this.imageEnabled = in.readString();
        this.imageDisabled = in.readString();
        this.imageDisabledAlt = in.readString();
        this.title = in.readString();
        this.descriptionEnabled = in.readString();
        this.descriptionDisabled = in.readString();
        this.points = in.readInt();
        // Reverses the -1 encoding from writeToParcel. Every other value is rebuilt as a new Date
        // with the same milliseconds.
        long tmpDateOfReceipt = in.readLong();
        this.dateOfReceipt = tmpDateOfReceipt == -1 ? null : new Date(tmpDateOfReceipt);
        this.isViewed = in.readByte() != 0;
        this.progress = in.readInt();
    }

    /**
     * Android calls this to rebuild instances from a Parcel, and newArray to allocate typed arrays
     * of them.
     */
    public static final Creator<Achievement> CREATOR = new Creator<Achievement>() {
        @Override
        public Achievement createFromParcel(Parcel source) {
            return new Achievement(source);
        }

        @Override
        public Achievement[] newArray(int size) {
            return new Achievement[size];
        }
    };

    @Override
    public String toString() {
        return "Achievement{" +
                "key='" + key + '\'' +
                ", enabled=" + enabled +
                ", imageEnabled='" + imageEnabled + '\'' +
                ", imageDisabled='" + imageDisabled + '\'' +
                ", imageDisabledAlt='" + imageDisabledAlt + '\'' +
                ", title='" + title + '\'' +
                ", descriptionEnabled='" + descriptionEnabled + '\'' +
                ", descriptionDisabled='" + descriptionDisabled + '\'' +
                ", points=" + points +
                ", dateOfReceipt=" + dateOfReceipt +
                ", isViewed=" + isViewed +
                ", progress=" + progress +
                '}';
    }
}
