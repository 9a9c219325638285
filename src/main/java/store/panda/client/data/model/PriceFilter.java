/*
 * A price range made of two Price bounds, from and to, either of which may be null, carried
 * through Parcels.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceFilter implements Parcelable{
    private Price priceFrom;
    private Price priceTo;

    /**
     * Reads priceFrom before priceTo, the order writeToParcel writes them; each bound comes back
     * null when it was written as null.
     */
    protected PriceFilter(Parcel in) {
        priceFrom = in.readParcelable(Price.class.getClassLoader());
        priceTo = in.readParcelable(Price.class.getClassLoader());
    }

    public static final Creator<PriceFilter> CREATOR = new Creator<PriceFilter>() {
        @Override
        public PriceFilter createFromParcel(Parcel in) {
            return new PriceFilter(in);
        }

        @Override
        public PriceFilter[] newArray(int size) {
            return new PriceFilter[size];
        }
    };

    public Price getPriceFrom() {
        return priceFrom;
    }

    public Price getPriceTo() {
        return priceTo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both bounds are nested Price Parcelables. The reader rebuilds them with Price's class
        // loader.
        dest.writeParcelable(priceFrom, flags);
        dest.writeParcelable(priceTo, flags);
    }

    /**
     * Leaves both bounds null; no setter in this class fills them.
     */
    public PriceFilter() {}

    /**
     * Each bound prints through Price.toString, or as null.
     */
    @Override
    public String toString() {
        return "PriceFilter{" +
                "priceFrom=" + priceFrom +
                ", priceTo=" + priceTo +
                '}';
    }
}
