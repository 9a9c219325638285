package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Currency with a code and a display title. equals compares both and requires both to be non-null.
 * hashCode depends on code alone, so equal objects still share a hash.
 */
public class Currency2 implements Parcelable {

    private String code;
    private String currencyTitle;

    public Currency2(String code, String currencyTitle) {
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

        Currency2 currency = (Currency2) o;

        if (!code.equals(currency.code)) return false;
        return currencyTitle.equals(currency.currencyTitle);

    }

    @Override
    public int hashCode() {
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
        // Order must match the Parcel constructor: code first, then currencyTitle.
        dest.writeString(this.code);
        dest.writeString(this.currencyTitle);
    }

    protected Currency2(Parcel in) {
        this.code = in.readString();
        this.currencyTitle = in.readString();
    }

    public static final Parcelable.Creator<Currency2> CREATOR = new Parcelable.Creator<Currency2>() {
        @Override
        public Currency2 createFromParcel(Parcel source) {
            return new Currency2(source);
        }

        @Override
        public Currency2[] newArray(int size) {
            return new Currency2[size];
        }
    };
}
