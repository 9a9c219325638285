/*
 * A promotional banner: id, image, an optional start and end date, two integer settings and an
 * optional local File. Only the File can be set from outside, through setFile. writeToParcel and
 * PromoBanner(Parcel) agree on the field order and on -1 as the marker for a missing date.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Date;

public class PromoBanner implements Parcelable {
    private String id;
    private String image;
    private Date startDate;
    private Date endDate;
    private int interval;
    private int maxCount;
    private File file;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public int getInterval() {
        return interval;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.image);
        // A null date is stored as -1, since writeLong cannot hold null. A Date whose getTime() is
        // exactly -1, one millisecond before the epoch, would also read back as null.
        dest.writeLong(this.startDate != null ? this.startDate.getTime() : -1);
        dest.writeLong(this.endDate != null ? this.endDate.getTime() : -1);
        dest.writeInt(this.interval);
        dest.writeInt(this.maxCount);
        // File implements Serializable, so it is written as serialized bytes; a null file is
        // written as null.
        dest.writeSerializable(this.file);
    }

    public PromoBanner() {
    }

    protected PromoBanner(Parcel in) {
        this.id = in.readString();
        this.image = in.readString();
        // The -1 marker from writeToParcel is turned back into null here; any other value becomes
        // a Date with that millisecond time.
        long tmpStartDate = in.readLong();
        this.startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpEndDate = in.readLong();
        this.endDate = tmpEndDate == -1 ? null :new Date(tmpEndDate);
        this.interval = in.readInt();
        this.maxCount = in.readInt();
        this.file = (File) in.readSerializable();
    }

    public static final Parcelable.Creator<PromoBanner> CREATOR = new Parcelable.Creator<PromoBanner>() {
        @Override
        public PromoBanner createFromParcel(Parcel source) {
            return new PromoBanner(source);
        }

        @Override
        public PromoBanner[] newArray(int size) {
            return new PromoBanner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
