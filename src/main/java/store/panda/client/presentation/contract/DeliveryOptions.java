package store.panda.client.presentation.contract;

import android.os.Parcel;
import android.os.Parcelable;

import store.panda.client.data.model.Category;

/**
 * Delivery settings passed between screens as a Parcelable. Instances come from
 * DeliveryOptionsBuilder.
 */
public class DeliveryOptions implements Parcelable {

    private Category address;
    private boolean pickup;
    private boolean cashOnDelivery;
    private boolean showBestCategory;
    private boolean locker;
    private boolean showAllCategories;
    private boolean express;

    public Category getAddress() {
        return address;
    }

    public boolean getPickup() {
        return pickup;
    }

    public boolean getShowBestCategory() {
        return showBestCategory;
    }

    public boolean getLocker() {
        return locker;
    }

    public boolean getCashOnDelivery() {
        return cashOnDelivery;
    }

    public boolean getShowAllCategories() {
        return showAllCategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.address, flags);
        // The parcel order here (address, express, pickup, showBestCategory, locker,
        // showAllCategories, cash on delivery) must match the constructor below byte for byte.
        // Reordering one side silently swaps flags.
        dest.writeByte(this.express ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pickup ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBestCategory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locker ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showAllCategories ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cashOnDelivery ? (byte) 1 : (byte) 0);
    }

    public DeliveryOptions() {
    }

    protected DeliveryOptions(Parcel in) {
        // Reads in the same order writeToParcel writes. Any nonzero byte reads as true.
        this.address = in.readParcelable(Category.class.getClassLoader());
        this.express = in.readByte() != 0;
        this.pickup = in.readByte() != 0;
        this.showBestCategory = in.readByte() != 0;
        this.locker = in.readByte() != 0;
        this.showAllCategories = in.readByte() != 0;
        this.cashOnDelivery = in.readByte() != 0;
    }

    public static final Creator<DeliveryOptions> CREATOR = new Creator<DeliveryOptions>() {
        public DeliveryOptions createFromParcel(Parcel source) {
            return new DeliveryOptions(source);
        }

        public DeliveryOptions[] newArray(int size) {
            return new DeliveryOptions[size];
        }
    };

    /**
     * Fills a single instance in place. build() returns that same object, so setters called after
     * build() still change it.
     */
    public static class DeliveryOptionsBuilder {

        private DeliveryOptions options = new DeliveryOptions();

        public DeliveryOptionsBuilder setAddress(Category category) {
            options.address = category;
            return this;
        }

        public DeliveryOptionsBuilder setExpress(boolean value) {
            options.express = value;
            return this;
        }

        public DeliveryOptionsBuilder setPickup(boolean value) {
            options.pickup = value;
            return this;
        }

        public DeliveryOptionsBuilder setCashOnDelivery(boolean value) {
            options.cashOnDelivery = value;
            return this;
        }

        public DeliveryOptionsBuilder setShowBestCategory(boolean value) {
            options.showBestCategory = value;
            return this;
        }

        public DeliveryOptionsBuilder setLocker(boolean value) {
            options.locker = value;
            return this;
        }

        public DeliveryOptionsBuilder setShowAllCategories(boolean value) {
            options.showAllCategories = value;
            return this;
        }

        public DeliveryOptions build() {
            return options;
        }

    }
}
