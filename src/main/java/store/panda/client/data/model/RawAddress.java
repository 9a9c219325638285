/*
 * A postal address of eight strings: phone, zipcode, name, two street lines, state, country and
 * city. It is built through one all-argument constructor or from a Parcel, and has no setters, so
 * after construction the values only change by building a new object. writeToParcel and
 * RawAddress(Parcel) use the same field order.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RawAddress implements Parcelable {
    private String phone;
    private String zipcode;
    private String name;
    private String streetAddress2;
    private String state;
    private String streetAddress1;
    private String country;
    private String city;

    /**
     * All eight parameters are Strings, so arguments in the wrong position compile without error.
     * The second street line comes before state, and the first street line after it, so keep to
     * this parameter order exactly.
     */
    public RawAddress(String phone, String zipcode, String name, String streetAddress2, String state, String streetAddress1, String country, String city) {
        this.phone = phone;
        this.zipcode = zipcode;
        this.name = name;
        this.streetAddress2 = streetAddress2;
        this.state = state;
        this.streetAddress1 = streetAddress1;
        this.country = country;
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getName() {
        return name;
    }

    public String getStreetAddress2() {
        return streetAddress2;
    }

    public String getState() {
        return state;
    }

    public String getStreetAddress1() {
        return streetAddress1;
    }

    public String getCountry() {
        return country;
    }

    public String getCity() {
        return city;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is phone, zipcode, name, streetAddress2, state, streetAddress1, country,
        // city. The Parcel constructor must read in this same order, or the values land in the
        // wrong fields.
        dest.writeString(this.phone);
        dest.writeString(this.zipcode);
        dest.writeString(this.name);
        dest.writeString(this.streetAddress2);
        dest.writeString(this.state);
        dest.writeString(this.streetAddress1);
        dest.writeString(this.country);
        dest.writeString(this.city);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null string written there
     * reads back as null.
     */
    protected RawAddress(Parcel in) {
        this.phone = in.readString();
        this.zipcode = in.readString();
        this.name = in.readString();
        this.streetAddress2 = in.readString();
        this.state = in.readString();
        this.streetAddress1 = in.readString();
        this.country = in.readString();
        this.city = in.readString();
    }

    public static final Parcelable.Creator<RawAddress> CREATOR = new Parcelable.Creator<RawAddress>() {
        @Override
        public RawAddress createFromParcel(Parcel source) {
            return new RawAddress(source);
        }

        @Override
        public RawAddress[] newArray(int size) {
            return new RawAddress[size];
        }
    };
}
