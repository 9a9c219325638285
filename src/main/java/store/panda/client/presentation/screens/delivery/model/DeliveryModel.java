/*
 * Keeps the delivery sheet's input and current choice in one mutable object that can be written to
 * a Parcel and read back. writeToParcel and the Parcel constructor use the same field order, and
 * CREATOR connects that constructor to Parcel readers.
 */
package store.panda.client.presentation.screens.delivery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import store.panda.client.data.model.WarehouseStock;

/**
 * Parcelable holder for the warehouse list, the chosen shipment and warehouse ids and the id of
 * the product or cart item they are for. setWarehouseInfo and the Builder both change the same
 * instance.
 */
public class DeliveryModel implements Parcelable {

    private List<WarehouseStock> warehouses;

    private String shipmentId;

    private String itemId;

    private String warehouseId;

    public List<WarehouseStock> getWarehouses() {
        return warehouses;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * The argument order is warehouse id first and shipment id second; DeliveryPresenter passes
     * them in that order from the Selection's getters.
     */
    public void setWarehouseInfo(String warehouseId, String shipmentId) {
        this.shipmentId = shipmentId;
        this.warehouseId = warehouseId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList pairs with createTypedArrayList in the Parcel constructor; a null list is
        // written as a marker and read back as null.
        dest.writeTypedList(this.warehouses);
        // Strings go in the order shipment id, item id, warehouse id, and the constructor reads
        // them in that same order; changing one side alone would shift every later field.
        dest.writeString(this.shipmentId);
        dest.writeString(this.itemId);
        dest.writeString(this.warehouseId);
    }

    public DeliveryModel() {
    }

    protected DeliveryModel(Parcel in) {
        this.warehouses = in.createTypedArrayList(WarehouseStock.CREATOR);
        this.shipmentId = in.readString();
        this.itemId = in.readString();
        this.warehouseId = in.readString();
    }

    public static final Creator<DeliveryModel> CREATOR = new Creator<DeliveryModel>() {
        @Override
        public DeliveryModel createFromParcel(Parcel source) {
            return new DeliveryModel(source);
        }

        @Override
        public DeliveryModel[] newArray(int size) {
            return new DeliveryModel[size];
        }
    };

    public static class Builder {

        /**
         * The builder wraps one model from the start, so build returns that same object each time,
         * and setters called after build still change it.
         */
        private final DeliveryModel model = new DeliveryModel();

        public Builder warehouses(List<WarehouseStock> warehouses) {
            model.warehouses = warehouses;
            return this;
        }

        public Builder shipmentId(String shipmentId) {
            model.shipmentId = shipmentId;
            return this;
        }

        public Builder itemId(String itemId) {
            model.itemId = itemId;
            return this;
        }

        public Builder warehouseId(String warehouseId) {
            model.warehouseId = warehouseId;
            return this;
        }

        public DeliveryModel build() {
            return model;
        }
    }
}
