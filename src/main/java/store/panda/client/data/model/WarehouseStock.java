package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable stock and pricing for one warehouse, with its shipment options.
 */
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
     * Constant group id and display name. Both are used as fixed values.
     */
    public static final String GROUP_ID = "warehouses13456";
    public static final String GROUP_NAME = "Склад";

    /**
     * Prices and points are all Money. Each may be null, and each is rebuilt with Money's class
     * loader.
     */
    private Money price;
    private Money discountPrice;
    private Money points;
    private Money discountPoints;
    private String warehouseName;
    private int inventory;
    private String warehouseId;
    private List<DeliveryOption> shipments;

    public WarehouseStock() {}

    public Money getPrice() {
        return price;
    }

    public Money getDiscountPrice() {
        return discountPrice;
    }

    public Money getPoints() {
        return points;
    }

    public Money getDiscountPoints() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is: four Money values, name, inventory, id, then the typed shipment list. The
        // constructor reads in the same order.
        dest.writeParcelable(this.price, flags);
        dest.writeParcelable(this.discountPrice, flags);
        dest.writeParcelable(this.points, flags);
        dest.writeParcelable(this.discountPoints, flags);
        dest.writeString(this.warehouseName);
        dest.writeInt(this.inventory);
        dest.writeString(this.warehouseId);
        // Written as a typed list so only the DeliveryOption items are stored. Reading it back
        // requires DeliveryOption.CREATOR.
        dest.writeTypedList(this.shipments);
    }

    /**
     * Mirrors writeToParcel exactly. Any field added must go into both methods at the same
     * position.
     */
    protected WarehouseStock(Parcel in) {
        this.price = in.readParcelable(Money.class.getClassLoader());
        this.discountPrice = in.readParcelable(Money.class.getClassLoader());
        this.points = in.readParcelable(Money.class.getClassLoader());
        this.discountPoints = in.readParcelable(Money.class.getClassLoader());
        this.warehouseName = in.readString();
        this.inventory = in.readInt();
        this.warehouseId = in.readString();
        this.shipments = in.createTypedArrayList(DeliveryOption.CREATOR);
    }
}
