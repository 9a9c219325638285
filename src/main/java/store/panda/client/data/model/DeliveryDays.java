/*
 * Carries a minimum and a maximum number of delivery days and moves both through Parcels as two
 * ints.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryDays implements Parcelable {

    public static final Creator<DeliveryDays> CREATOR = new Creator<DeliveryDays>() {
        @Override
        public DeliveryDays createFromParcel(Parcel source) {
            return new DeliveryDays(source);
        }

        @Override
        public DeliveryDays[] newArray(int size) {
            return new DeliveryDays[size];
        }
    };

    private int minDeliveryDays;
    private int maxDeliveryDays;

    /**
     * The only constructor reads from a Parcel: min first, then max, matching writeToParcel, so
     * swapping either side would swap the bounds.
     */
    public DeliveryDays(Parcel in) {
        this.minDeliveryDays = in.readInt();
        this.maxDeliveryDays = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.minDeliveryDays);
        dest.writeInt(this.maxDeliveryDays);
    }

    public int getMinDeliveryDays() {
        return minDeliveryDays;
    }

    public int getMaxDeliveryDays() {
        return maxDeliveryDays;
    }
}
