/*
 * Holds one cart entry: its own id, warehouse stock groups, the chosen delivery variant id, the
 * delivery options and a warehouse id. The nested Builder fills a single instance field by field,
 * and the entry is passed between Android components through Parcel, with writeToParcel and the
 * Parcel constructor reading and writing the same five fields in the same order.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CartItem implements Parcelable {

    private String cartItemId;
    private List<WarehouseStock> groups;
    private String selectedDeliveryVariantId;
    private List<DeliveryOption> deliveryInfos;
    private String warehouseId;

    public String getCartItemId() {
        return cartItemId;
    }

    public List<WarehouseStock> getGroups() {
        return groups;
    }

    public String getSelectedDeliveryVariantId() {
        return selectedDeliveryVariantId;
    }

    public List<DeliveryOption> getDeliveryInfos() {
        return deliveryInfos;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    /**
     * The order of writes is the parcel layout and must match the reads in CartItem(Parcel). A
     * null list is written as a length of -1, so it reads back as null rather than as an empty
     * list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cartItemId);
        dest.writeTypedList(this.groups);
        dest.writeString(this.selectedDeliveryVariantId);
        dest.writeTypedList(this.deliveryInfos);
        dest.writeString(this.warehouseId);
    }

    public CartItem() {
    }

    /**
     * Fields are read in exactly the order writeToParcel wrote them; reordering either side shifts
     * every later field.
     */
    protected CartItem(Parcel in) {
        this.cartItemId = in.readString();
        this.groups = in.createTypedArrayList(WarehouseStock.CREATOR);
        this.selectedDeliveryVariantId = in.readString();
        this.deliveryInfos = in.createTypedArrayList(DeliveryOption.CREATOR);
        this.warehouseId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    /**
     * Every setter writes straight into one CartItem created in the constructor and returns this,
     * so calls can be chained.
     */
    public static class Builder {

        private CartItem instance;

        public Builder() {
            instance = new CartItem();
        }

        public Builder setCartItemId(String cartItemId) {
            instance.cartItemId = cartItemId;
            return this;
        }

        public Builder setWarehouseId(String warehouseId) {
            instance.warehouseId = warehouseId;
            return this;
        }

        public Builder setGroups(List<WarehouseStock> groups) {
            instance.groups = groups;
            return this;
        }

        public Builder setDeliveryInfos(List<DeliveryOption> deliveryInfos) {
            instance.deliveryInfos = deliveryInfos;
            return this;
        }

        public Builder setSelectedDeliveryVariantId(String selectedDeliveryVariantId) {
            instance.selectedDeliveryVariantId = selectedDeliveryVariantId;
            return this;
        }

        /**
         * Returns the finished CartItem.
         */
        public CartItem build() {
            // The same object the setters filled is returned, not a copy, so a setter called on
            // this Builder after build() still changes the returned item.
            return instance;
        }
    }
}
