/*
 * Describes one shipping choice: an id, a title, a due-date range as Dates plus a preformatted
 * maximum date, a price, a shipping name and minimum and maximum day counts. It is parceled with
 * null dates encoded as -1 and the price nested as its own Parcelable. setPrice is the only
 * mutator, so everything else is fixed once the object is built.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DeliveryOption implements Parcelable {

    private String id;
    private String title;
    private Date dueDateMin;
    private Date dueDateMax;
    private String dueDateMaxFormatted;
    private Price price;
    private String shippingName;
    private int daysCountMin;
    private int daysCountMax;

    public DeliveryOption() { }

    /**
     * Sets only the date range. The strings and price stay null and both day counts stay 0.
     */
    public DeliveryOption(Date dueDateMin, Date dueDateMax) {
        this.dueDateMin = dueDateMin;
        this.dueDateMax = dueDateMax;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Date getDueDateMin() {
        return dueDateMin;
    }

    public Date getDueDateMax() {
        return dueDateMax;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getDueDateMaxFormatted() {
        return dueDateMaxFormatted;
    }

    public int getDaysCountMin() {
        return daysCountMin;
    }

    public int getDaysCountMax() {
        return daysCountMax;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // A null date is written as -1 and the Parcel constructor maps it back to null. Any other
        // date travels as epoch milliseconds.
        dest.writeLong(this.dueDateMin != null ? this.dueDateMin.getTime() : -1);
        dest.writeLong(this.dueDateMax != null ? this.dueDateMax.getTime() : -1);
        dest.writeString(this.dueDateMaxFormatted);
        // writeParcelable also handles a null price, which readParcelable below returns as null.
        dest.writeParcelable(this.price, flags);
        dest.writeString(this.shippingName);
        dest.writeInt(this.daysCountMin);
        dest.writeInt(this.daysCountMax);
    }

    protected DeliveryOption(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        long tmpDueDateMin = in.readLong();
        this.dueDateMin = tmpDueDateMin == -1 ? null : new Date(tmpDueDateMin);
        long tmpDueDateMax = in.readLong();
        this.dueDateMax = tmpDueDateMax == -1 ? null : new Date(tmpDueDateMax);
        this.dueDateMaxFormatted = in.readString();
        // Needs Price's class loader to instantiate the nested object written by writeParcelable.
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.shippingName = in.readString();
        // Day counts come back exactly as written. Nothing checks that the minimum is not greater
        // than the maximum.
        this.daysCountMin = in.readInt();
        this.daysCountMax = in.readInt();
    }

    public static final Parcelable.Creator<DeliveryOption> CREATOR = new Parcelable.Creator<DeliveryOption>() {
        @Override
        public DeliveryOption createFromParcel(Parcel source) {
            return new DeliveryOption(source);
        }

        @Override
        public DeliveryOption[] newArray(int size) {
            return new DeliveryOption[size];
        }
    };
}
