/*
 * Stores a country's numeric calling code, country code and title. Instances come from JSON, from
 * the constructors, from Builder or from a Parcel. The SerializedName annotations fix the JSON
 * keys, so renaming a field does not change the key that Gson reads or writes. getCode and
 * getCountryCode return the same field.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Country implements Parcelable {

    /**
     * Pins the JSON key to this exact name, so renaming the Java field keeps the same JSON key.
     */
    @SerializedName("callingCode")
    private int callingCode;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("title")
    private String title;

    public int getCallingCode() {
        return callingCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns the same field as getCountryCode.
     */
    public String getCode() {
        return countryCode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Fills a single Country that is created when the Builder is constructed. build returns that
     * same object each time, so any setter call after build also changes every Country already
     * returned.
     */
    public static class Builder {
        private final Country instance;

        public Builder() {
            this.instance = new Country();
        }

        public Builder setCallingCode(int callingCode) {
            instance.callingCode = callingCode;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            instance.countryCode = countryCode;
            return this;
        }

        public Builder setTitle(String title) {
            instance.title = title;
            return this;
        }

        public Country build() {
            return instance;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one int and then two strings. The Parcel constructor must read them in this same
        // order.
        dest.writeInt(this.callingCode);
        dest.writeString(this.countryCode);
        dest.writeString(this.title);
    }

    public Country() {
    }

    /**
     * Sets all three fields directly, with no validation of the calling code or country code.
     */
    public Country(int callingCode, String countryCode, String title) {
        this.callingCode = callingCode;
        this.countryCode = countryCode;
        this.title = title;
    }

    protected Country(Parcel in) {
        this.callingCode = in.readInt();
        this.countryCode = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public String toString() {
        return "Country{" +
                "callingCode=" + callingCode +
                ", countryCode='" + countryCode + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
