/*
 * Bundles shipment details (address text, shipping name, a DeliveryOption, a DeliveryDays value,
 * an OrderStatus, a list of ServiceEvent, a RawAddress, a tracking number and a PostOffice) and
 * moves them through an Android Parcel. writeToParcel and the Parcel constructor handle all nine
 * fields in one fixed order, mixing writeString, writeParcelable and writeTypedList. The reader
 * must mirror every step, because swapping or dropping any entry would shift each later read.
 * getEventList exposes the events field under a different name.
 */
package store.panda.client.data.remote.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import store.panda.client.data.model.RawAddress;
import store.panda.client.data.model.DeliveryDays;
import store.panda.client.data.model.DeliveryOption;
import store.panda.client.data.model.OrderStatus;
import store.panda.client.data.model.PostOffice;
import store.panda.client.data.model.ServiceEvent;

public class ShipmentTracking implements Parcelable {

    private String address;

    private String shippingName;

    private DeliveryOption deliveryInfo;

    private DeliveryDays deliveryStat;

    private OrderStatus status;

    private List<ServiceEvent> events;

    private RawAddress rawAddress;

    private String trackingNumber;

    private PostOffice postOffice;

    public String getAddress() {
        return address;
    }

    public String getShippingName() {
        return shippingName;
    }

    public DeliveryOption getDeliveryInfo() {
        return deliveryInfo;
    }

    public DeliveryDays getDeliveryStat() {
        return deliveryStat;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public List<ServiceEvent> getEventList() {
        return events;
    }

    public RawAddress getRawAddress() {
        return rawAddress;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public PostOffice getPostOffice() {
        return postOffice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.shippingName);
        // writeParcelable records the object's class name before its data and copes with null,
        // which lets readParcelable choose the matching CREATOR through the class loader passed on
        // read.
        dest.writeParcelable(this.deliveryInfo, flags);
        dest.writeParcelable(this.deliveryStat, flags);
        // status goes through writeParcelable, so OrderStatus must itself implement Parcelable for
        // this call to compile.
        dest.writeParcelable(this.status, flags);
        // The event list uses writeTypedList, which stores no class name per element, so the
        // reader must name ServiceEvent.CREATOR explicitly, as the Parcel constructor does.
        dest.writeTypedList(this.events);
        dest.writeParcelable(this.rawAddress, flags);
        dest.writeString(this.trackingNumber);
        dest.writeParcelable(this.postOffice, flags);
    }

    public ShipmentTracking() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: two strings, two parcelables, a
     * third parcelable, the typed event list, a parcelable, a string and a final parcelable.
     */
    protected ShipmentTracking(Parcel in) {
        this.address = in.readString();
        this.shippingName = in.readString();
        this.deliveryInfo = in.readParcelable(DeliveryOption.class.getClassLoader());
        this.deliveryStat = in.readParcelable(DeliveryDays.class.getClassLoader());
        this.status = in.readParcelable(OrderStatus.class.getClassLoader());
        this.events = in.createTypedArrayList(ServiceEvent.CREATOR);
        this.rawAddress = in.readParcelable(RawAddress.class.getClassLoader());
        this.trackingNumber = in.readString();
        this.postOffice = in.readParcelable(PostOffice.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android uses to rebuild ShipmentTracking from a parcel and to
     * size arrays of it.
     */
    public static final Parcelable.Creator<ShipmentTracking> CREATOR = new Parcelable.Creator<ShipmentTracking>() {
        @Override
        public ShipmentTracking createFromParcel(Parcel source) {
            return new ShipmentTracking(source);
        }

        @Override
        public ShipmentTracking[] newArray(int size) {
            return new ShipmentTracking[size];
        }
    };
}
