/*
 * Keeps a countdown title, a seconds-left count and the epoch second at which the timer object was
 * first made, and parcels all three so a rebuilt copy keeps the original start second.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CountdownTimer implements Parcelable {

    private long initSince;
    private long secondsLeft;
    private String title;

    public CountdownTimer() {
        // Whole seconds since the epoch; integer division drops the remainder, so 5,999 ms gives
        // 5.
        this.initSince = System.currentTimeMillis() / 1000;
    }

    public long getSecondsLeft() {
        return secondsLeft;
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
        dest.writeLong(this.initSince);
        dest.writeLong(this.secondsLeft);
        dest.writeString(this.title);
    }

    protected CountdownTimer(Parcel in) {
        // Restores the saved start rather than taking the current time, so a parcel round trip
        // leaves initSince unchanged.
        this.initSince = in.readLong();
        this.secondsLeft = in.readLong();
        this.title = in.readString();
    }

    public long getInitSince() {
        return initSince;
    }

    public void setSecondsLeft(long secondsLeft) {
        this.secondsLeft = secondsLeft;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final Creator<CountdownTimer> CREATOR = new Creator<CountdownTimer>() {
        @Override
        public CountdownTimer createFromParcel(Parcel source) {
            return new CountdownTimer(source);
        }

        @Override
        public CountdownTimer[] newArray(int size) {
            return new CountdownTimer[size];
        }
    };
}
