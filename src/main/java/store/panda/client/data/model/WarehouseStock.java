/*
 * Stock at one warehouse: prices and point costs, name, id, inventory count, delivery options and
 * a discount percent, all copied through Parcels. writeToParcel and the Parcel constructor move
 * nine values in one fixed order.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WarehouseStock implements Parcelable {

    public static final Creator<WarehouseStock> CREATOR = new Creator<WarehouseStock>() {
        @Override
        public WarehouseStock createFromParcel(Parcel source) {
            return new WarehouseStock(source);
        }

        @Override
        public WarehouseStock[] newArray(int size) {
            return new WarehouseStock[size];
        }
    };

    /**
     * Fixed group id and name strings; they are shared constants, not part of any one instance,
     * and are not parceled.
     */
    public static final String GROUP_ID = "warehouses13456";
    public static final String GROUP_NAME = "Склад";

    /**
     * Prices and points are all Price. Each may be null, and each is rebuilt with Price's class
     * loader.
     */
    private Price price;
    private Price discountPrice;
    private Price points;
    private Price discountPoints;
    private String warehouseName;
    private int inventory;
    private String warehouseId;
    /**
     * Each entry is a DeliveryOption, parceled as a typed list with its CREATOR.
     */
    private List<DeliveryOption> shipments;
    private int discount;

    public WarehouseStock() {}

    public Price getPrice() {
        return price;
    }

    public Price getDiscountPrice() {
        return discountPrice;
    }

    public Price getPoints() {
        return points;
    }

    public Price getDiscountPoints() {
        return discountPoints;
    }

    public int getInventory() {
        return inventory;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public List<DeliveryOption> getShipments() {
        return shipments;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    /** Discount of this stock's price, in percent. */
    public int getDiscount() {
        return discount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is: four Price values, name, inventory, id, the typed shipment list, then the
        // discount. The
        // constructor reads in the same order.
        dest.writeParcelable(this.price, flags);
        dest.writeParcelable(this.discountPrice, flags);
        dest.writeParcelable(this.points, flags);
        dest.writeParcelable(this.discountPoints, flags);
        dest.writeString(this.warehouseName);
        dest.writeInt(this.inventory);
        dest.writeString(this.warehouseId);
        // writeTypedList writes -1 for a null list, so createTypedArrayList reads null back rather
        // than an empty list.
        dest.writeTypedList(this.shipments);
        dest.writeInt(this.discount);
    }

    protected WarehouseStock(Parcel in) {
        // Each readParcelable consumes one Price slot or a null marker, in the order price,
        // discountPrice, points, discountPoints.
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.discountPrice = in.readParcelable(Price.class.getClassLoader());
        this.points = in.readParcelable(Price.class.getClassLoader());
        this.discountPoints = in.readParcelable(Price.class.getClassLoader());
        this.warehouseName = in.readString();
        this.inventory = in.readInt();
        this.warehouseId = in.readString();
        // Uses DeliveryOption.CREATOR to build each entry, one per written element.
        this.shipments = in.createTypedArrayList(DeliveryOption.CREATOR);
        // discount is the last value read, matching the last write; a new field added in the
        // middle of one method and not the other would shift it.
        this.discount = in.readInt();
    }
}
