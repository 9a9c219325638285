/*
 * Carries one service event: a timestamp, a description, a location and a service name, none of
 * which change after construction. Its only declared constructor reads the fields from a Parcel in
 * the same order that writeToParcel writes them.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ServiceEvent implements Parcelable{

    private Date eventTime;
    private String description;
    private String location;
    private String serviceName;

    public ServiceEvent(Parcel parcel){
        // The time travels as epoch milliseconds, so a new Date is rebuilt from the long.
        eventTime = new Date(parcel.readLong());
        description = parcel.readString();
        location = parcel.readString();
        serviceName = parcel.readString();
    }

    public Date getEventTime() {
        return eventTime;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getServiceName() {
        return serviceName;
    }

    public static final Creator<ServiceEvent> CREATOR = new Creator<ServiceEvent>() {

        @Override
        public ServiceEvent createFromParcel(Parcel source) {
            return new ServiceEvent(source);
        }

        @Override
        public ServiceEvent[] newArray(int size) {
            return new ServiceEvent[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // eventTime must be non-null here, because getTime is called on it directly.
        dest.writeLong(eventTime.getTime());
        dest.writeString(description);
        dest.writeString(location);
        dest.writeString(serviceName);
    }
}
