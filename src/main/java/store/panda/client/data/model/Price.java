/*
 * An amount as a float with a currency string, parceled as the float then the string; equals and
 * hashCode compare both.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Price implements Parcelable {

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {
            return new Price(source);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };

    /**
     * A float, so 19.99 is held as the nearest float value, not exactly.
     */
    private float price;
    private String currency;

    public Price(float price, String currency) {
        this.price = price;
        this.currency = currency;
    }

    public float getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.price);
        dest.writeString(this.currency);
    }

    public Price() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so a subclass never equals a plain Price.
        if (o == null || getClass() != o.getClass()) return false;

        Price money = (Price) o;

        // Float.compare counts 0.0f and -0.0f as different and NaN as equal to NaN, unlike the ==
        // operator.
        if (Float.compare(money.price, price) != 0) return false;
        return currency.equals(money.currency);

    }

    @Override
    public int hashCode() {
        // In float comparison -0.0f equals +0.0f, so both get the start value 0; they hash alike
        // even though equals tells them apart, which the hash contract allows.
        int result = (price != +0.0f ? Float.floatToIntBits(price) : 0);
        result = 31 * result + currency.hashCode();
        return result;
    }

    protected Price(Parcel in) {
        // Reads in writeToParcel order: the float, then the currency.
        this.price = in.readFloat();
        this.currency = in.readString();
    }

    @Override
    public String toString() {
        return "Price{" +
                "price=" + price +
                ", currency='" + currency + '\'' +
                '}';
    }
}
