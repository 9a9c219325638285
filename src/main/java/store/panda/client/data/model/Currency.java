/*
 * Pairs a currency code with a display title. getTitle and getCurrencyTitle return the same field.
 * equals requires both code and title to match, and it dereferences both on this instance, so both
 * must be non-null. hashCode uses only the code, which stays consistent with equals because equal
 * currencies always share a code.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Currency implements Parcelable {

    private String code;
    private String currencyTitle;

    public Currency(String code, String currencyTitle) {
        this.code = code;
        this.currencyTitle = currencyTitle;
    }

    public String getCode() {
        return code;
    }

    public String getCurrencyTitle() {
        return currencyTitle;
    }

    public String getTitle() {
        return currencyTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Currency currency = (Currency) o;

        if (!code.equals(currency.code)) return false;
        return currencyTitle.equals(currency.currencyTitle);

    }

    @Override
    public int hashCode() {
        // The code's hash is added twice, so a code whose hash is h yields 31*h + h = 32*h. The
        // title never affects the result.
        int result = code.hashCode();
        result = 31 * result + code.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.currencyTitle);
    }

    /**
     * Reads the code and then the title, matching the order in writeToParcel.
     */
    protected Currency(Parcel in) {
        this.code = in.readString();
        this.currencyTitle = in.readString();
    }

    public static final Parcelable.Creator<Currency> CREATOR = new Parcelable.Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel source) {
            return new Currency(source);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };
}
