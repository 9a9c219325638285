/*
 * Carries a price filter, a list of boolean filters and a currency string, and can be written to
 * and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must handle the
 * three fields in the same order (price filter, boolean list, currency), because a Parcel is read
 * back position by position.
 */
package store.panda.client.data.remote.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import store.panda.client.data.model.BooleanFilter;
import store.panda.client.data.model.PriceFilter;

public class FiltersData implements Parcelable {
    private PriceFilter priceFilter;

    private List<BooleanFilter> booleanFilters;

    private String currency;

    public PriceFilter getPriceFilter() {
        return priceFilter;
    }

    public List<BooleanFilter> getBooleanFilters() {
        return booleanFilters;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.priceFilter, flags);
        // writeTypedList stores no class name per element, so reading needs BooleanFilter.CREATOR
        // named explicitly; a null list is written as a marker that createTypedArrayList turns
        // back into null.
        dest.writeTypedList(this.booleanFilters);
        dest.writeString(this.currency);
    }

    public FiltersData() {
    }

    protected FiltersData(Parcel in) {
        // The PriceFilter class loader is passed so readParcelable can resolve the class name
        // written by writeParcelable and find its CREATOR.
        this.priceFilter = in.readParcelable(PriceFilter.class.getClassLoader());
        this.booleanFilters = in.createTypedArrayList(BooleanFilter.CREATOR);
        this.currency = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild FiltersData from a parcel or to
     * allocate arrays of it.
     */
    public static final Parcelable.Creator<FiltersData> CREATOR = new Parcelable.Creator<FiltersData>() {
        @Override
        public FiltersData createFromParcel(Parcel source) {
            return new FiltersData(source);
        }

        @Override
        public FiltersData[] newArray(int size) {
            return new FiltersData[size];
        }
    };

    @Override
    public String toString() {
        return "FiltersData{" +
                "priceFilter=" + priceFilter +
                ", booleanFilters=" + booleanFilters +
                ", currency='" + currency + '\'' +
                '}';
    }
}
