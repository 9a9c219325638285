package store.panda.client.presentation.screens.delivery.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import store.panda.client.data.model.WarehouseStock;

/**
 * Parcelable holder for the warehouse list and the chosen city and warehouse. setWarehouseInfo and
 * the Builder both change the same instance.
 */
public class DeliveryModel implements Parcelable {

    private List<WarehouseStock> warehouses;

    private String cityName;

    private String cityId;

    private String warehouseName;

    public List<WarehouseStock> getWarehouses() {
        return warehouses;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * The first parameter goes to warehouseName and the second to cityName.
     */
    public void setWarehouseInfo(String warehouseName, String cityName) {
        this.cityName = cityName;
        this.warehouseName = warehouseName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly. Reordering either side shifts
     * every field read after the change.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.warehouses);
        dest.writeString(this.cityName);
        dest.writeString(this.cityId);
        dest.writeString(this.warehouseName);
    }

    public DeliveryModel() {
    }

    protected DeliveryModel(Parcel in) {
        // Reads the list written by writeTypedList. A null list written there comes back as null.
        this.warehouses = in.createTypedArrayList(WarehouseStock.CREATOR);
        this.cityName = in.readString();
        this.cityId = in.readString();
        this.warehouseName = in.readString();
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

        private final DeliveryModel model = new DeliveryModel();

        public Builder warehouses(List<WarehouseStock> warehouses) {
            model.warehouses = warehouses;
            return this;
        }

        public Builder cityName(String cityName) {
            model.cityName = cityName;
            return this;
        }

        public Builder cityId(String cityId) {
            model.cityId = cityId;
            return this;
        }

        public Builder warehouseName(String warehouseName) {
            model.warehouseName = warehouseName;
            return this;
        }

        /**
         * Returns the same instance every time, so Builder calls after build still change the
         * built model.
         */
        public DeliveryModel build() {
            return model;
        }
    }
}
