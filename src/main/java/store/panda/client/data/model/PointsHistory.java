/*
 * Describes one points-history entry (message, time, points earned and spent, image) and carries
 * it between Android components as a Parcelable. The public constructor sets every field, while
 * the Parcel constructor restores the fields that writeToParcel stored.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PointsHistory implements Parcelable {

    private String id;
    private String message;
    private Date dateTime;
    private int earnPoints;
    private int spendPoints;
    private String image;

    public PointsHistory(String id, String message, Date dateTime, int earnPoints, int spendPoints, String image) {
        this.id = id;
        this.message = message;
        this.dateTime = dateTime;
        this.earnPoints = earnPoints;
        this.spendPoints = spendPoints;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public int getEarnPoints() {
        return earnPoints;
    }

    public void setEarnPoints(int earnPoints) {
        this.earnPoints = earnPoints;
    }

    public int getSpendPoints() {
        return spendPoints;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(message);
        dest.writeInt(earnPoints);
        dest.writeInt(spendPoints);
        dest.writeString(image);
    }

    /**
     * A string read in place of an int, or the other way round, would misalign every later value,
     * so the types must match writeToParcel field by field.
     */
    protected PointsHistory(Parcel in) {
        id = in.readString();
        message = in.readString();
        earnPoints = in.readInt();
        spendPoints = in.readInt();
        image = in.readString();
    }

    /**
     * Android calls this Creator to rebuild single instances and arrays when a parcel is read.
     */
    public static final Creator<PointsHistory> CREATOR = new Creator<PointsHistory>() {
        @Override
        public PointsHistory createFromParcel(Parcel source) {
            return new PointsHistory(source);
        }

        @Override
        public PointsHistory[] newArray(int size) {
            return new PointsHistory[size];
        }
    };
}
