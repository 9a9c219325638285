/*
 * Bundles a category with six boolean flags for handing between screens. The builder fills one
 * instance in place; writeToParcel stores the category as a nested parcelable and each flag as a
 * single byte.
 */
package store.panda.client.presentation.contract;

import android.os.Parcel;
import android.os.Parcelable;

import store.panda.client.data.model.Category;

/**
 * Options of the categories screen (category to open, toolbar, points filter, suggestions and
 * brands, special entries) passed to it as a Parcelable. Instances come from
 * DeliveryOptionsBuilder.
 */
public class DeliveryOptions implements Parcelable {

    /**
     * Stays null unless the builder sets it; writeParcelable and readParcelable carry a null
     * across as null.
     */
    private Category category;
    private boolean hideToolbar;
    private boolean showSuggestionsAndBrands;
    private boolean showBestCategory;
    private boolean forPoints;
    private boolean showAllCategories;
    private boolean express;

    public Category getCategory() {
        return category;
    }

    public boolean getHideToolbar() {
        return hideToolbar;
    }

    public boolean getShowBestCategory() {
        return showBestCategory;
    }

    public boolean getForPoints() {
        return forPoints;
    }

    public boolean getShowSuggestionsAndBrands() {
        return showSuggestionsAndBrands;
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
        // The same flags are passed on, so the category is written under the same parcel context
        // as its holder.
        dest.writeParcelable(this.category, flags);
        // The parcel order here (category, express, hideToolbar, showBestCategory, forPoints,
        // showAllCategories, showSuggestionsAndBrands) must match the constructor below byte for byte.
        // Reordering one side silently swaps flags.
        dest.writeByte(this.express ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hideToolbar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBestCategory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.forPoints ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showAllCategories ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showSuggestionsAndBrands ? (byte) 1 : (byte) 0);
    }

    public DeliveryOptions() {
    }

    protected DeliveryOptions(Parcel in) {
        // readParcelable needs a class loader that can load Category in order to locate its
        // CREATOR.
        this.category = in.readParcelable(Category.class.getClassLoader());
        // Any nonzero byte reads as true; writeToParcel only ever writes 0 or 1.
        this.express = in.readByte() != 0;
        this.hideToolbar = in.readByte() != 0;
        this.showBestCategory = in.readByte() != 0;
        this.forPoints = in.readByte() != 0;
        this.showAllCategories = in.readByte() != 0;
        this.showSuggestionsAndBrands = in.readByte() != 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray lets the framework allocate
     * typed arrays.
     */
    public static final Creator<DeliveryOptions> CREATOR = new Creator<DeliveryOptions>() {
        public DeliveryOptions createFromParcel(Parcel source) {
            return new DeliveryOptions(source);
        }

        public DeliveryOptions[] newArray(int size) {
            return new DeliveryOptions[size];
        }
    };

    /**
     * Flags that are never set stay false and the category stays null. Every setter changes the
     * one instance that build returns, so reusing the builder after build also alters that earlier
     * result.
     */
    public static class DeliveryOptionsBuilder {

        private DeliveryOptions options = new DeliveryOptions();

        public DeliveryOptionsBuilder setCategory(Category category) {
            options.category = category;
            return this;
        }

        public DeliveryOptionsBuilder setExpress(boolean value) {
            options.express = value;
            return this;
        }

        public DeliveryOptionsBuilder setHideToolbar(boolean value) {
            options.hideToolbar = value;
            return this;
        }

        public DeliveryOptionsBuilder setShowSuggestionsAndBrands(boolean value) {
            options.showSuggestionsAndBrands = value;
            return this;
        }

        public DeliveryOptionsBuilder setShowBestCategory(boolean value) {
            options.showBestCategory = value;
            return this;
        }

        public DeliveryOptionsBuilder setForPoints(boolean value) {
            options.forPoints = value;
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
