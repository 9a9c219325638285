/*
 * Holds the outcome of a delivery choice, which DeliveryPresenter passes to
 * DeliveryView.showDelivery, and lets it be written to a Parcel and read back. It nests the
 * warehouse and shipment objects as Parcelables alongside plain id strings. CREATOR rebuilds it
 * through the protected Parcel constructor.
 */
package store.panda.client.presentation.screens.delivery.model;

import android.os.Parcel;
import android.os.Parcelable;

import store.panda.client.data.model.DeliveryOption;
import store.panda.client.data.model.WarehouseStock;

/**
 * Parcelable result of a delivery choice: the warehouse and shipment objects, their ids and the id
 * of the product or cart item it is for.
 */
public class DeliverySelection implements Parcelable {

    private String shipmentId;

    private String itemId;

    private WarehouseStock warehouse;

    private DeliveryOption shipment;

    private String warehouseId;

    public DeliveryOption getShipment() {
        return shipment;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public WarehouseStock getWarehouse() {
        return warehouse;
    }

    public String getItemId() {
        return itemId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    /**
     * The write order must match the Parcel constructor: shipment id, item id, warehouse, shipment,
     * warehouse id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shipmentId);
        dest.writeString(this.itemId);
        // writeParcelable records the class name before each object, so the constructor must pass
        // class loaders that can find WarehouseStock and DeliveryOption; a null value is written
        // as a null marker and read back as null.
        dest.writeParcelable(this.warehouse, flags);
        dest.writeParcelable(this.shipment, flags);
        dest.writeString(this.warehouseId);
    }

    /**
     * The empty constructor leaves every field null until a Builder fills them.
     */
    public DeliverySelection() {
    }

    protected DeliverySelection(Parcel in) {
        this.shipmentId = in.readString();
        this.itemId = in.readString();
        this.warehouse = in.readParcelable(WarehouseStock.class.getClassLoader());
        this.shipment = in.readParcelable(DeliveryOption.class.getClassLoader());
        this.warehouseId = in.readString();
    }

    public static final Creator<DeliverySelection> CREATOR = new Creator<DeliverySelection>() {
        @Override
        public DeliverySelection createFromParcel(Parcel source) {
            return new DeliverySelection(source);
        }

        @Override
        public DeliverySelection[] newArray(int size) {
            return new DeliverySelection[size];
        }
    };

    public static class Builder {

        /**
         * This builder wraps one object from creation, so every build call returns the same
         * instance and later setters keep changing it.
         */
        private DeliverySelection selection = new DeliverySelection();

        public Builder shipmentId(String shipmentId) {
            selection.shipmentId = shipmentId;
            return this;
        }

        public Builder shipment(DeliveryOption shipment) {
            selection.shipment = shipment;
            return this;
        }

        public Builder warehouse(WarehouseStock warehouse) {
            selection.warehouse = warehouse;
            return this;
        }

        public Builder itemId(String itemId) {
            selection.itemId = itemId;
            return this;
        }

        public Builder warehouseId(String warehouseId) {
            selection.warehouseId = warehouseId;
            return this;
        }

        public DeliverySelection build() {
            return selection;
        }
    }

    @Override
    public int describeContents() {
        // Zero since nothing written here is a file descriptor.
        return 0;
    }
}
