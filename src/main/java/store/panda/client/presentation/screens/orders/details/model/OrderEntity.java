/*
 * Holds one order's details and moves them across Android Parcel boundaries. Instances come from
 * OrderEntityBuilder or from the Parcel constructor via CREATOR; image can only be set afterwards
 * through setImage, since the builder has no image setter. writeToParcel and the Parcel
 * constructor must handle the fields in the same order: orderId, status, date, title, items,
 * image.
 */
package store.panda.client.presentation.screens.orders.details.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

import store.panda.client.data.model.Dispute;
import store.panda.client.data.model.StatusBlock;

public class OrderEntity implements Parcelable {

    /**
     * Android uses this to rebuild entities from a Parcel and to allocate typed arrays; it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {
        @Override
        public OrderEntity createFromParcel(Parcel source) {
            return new OrderEntity(source);
        }

        @Override
        public OrderEntity[] newArray(int size) {
            return new OrderEntity[size];
        }
    };

    private String orderId;
    private List<StatusBlock> items;
    private Dispute status;
    private Date date;
    private String title;
    private StatusBlock image;

    /**
     * Private, so code outside the class has to go through the builder or the Parcel constructor.
     */
    private OrderEntity() {
    }

    public String getOrderId() {
        return orderId;
    }

    public Dispute getStatus() {
        return status;
    }

    public void setImage(StatusBlock image) {
        this.image = image;
    }

    public StatusBlock getImage() {
        return image;
    }

    public List<StatusBlock> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeParcelable(status, flags);
        // -1 marks a missing date
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(title);
        dest.writeTypedList(items);
        dest.writeParcelable(image, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a mismatch would misread
     * every later value. A stored -1 date comes back as null, and createTypedArrayList builds
     * items from StatusBlock.CREATOR.
     */
    protected OrderEntity(Parcel in) {
        orderId = in.readString();
        status = in.readParcelable(Dispute.class.getClassLoader());
        long tmpDate = in.readLong();
        date = tmpDate == -1 ? null : new Date(tmpDate);
        title = in.readString();
        items = in.createTypedArrayList(StatusBlock.CREATOR);
        image = in.readParcelable(StatusBlock.class.getClassLoader());
    }

    public static class OrderEntityBuilder {

        /**
         * build hands out this same object, so setter calls made after build still change the
         * returned entity, and a second build returns the same instance.
         */
        private OrderEntity entity = new OrderEntity();

        public OrderEntityBuilder setOrderId(String orderId) {
            entity.orderId = orderId;
            return this;
        }

        public OrderEntityBuilder setItems(List<StatusBlock> items) {
            entity.items = items;
            return this;
        }

        public OrderEntityBuilder setStatus(Dispute status) {
            entity.status = status;
            return this;
        }

        public OrderEntityBuilder setDate(Date date) {
            entity.date = date;
            return this;
        }

        public OrderEntityBuilder setTitle(String title) {
            entity.title = title;
            return this;
        }

        public OrderEntity build() {
            return entity;
        }
    }
}
