/*
 * Carries one address between screens and API calls as a flat set of nullable strings. The public
 * constructor fills fifteen fields and leaves phoneCode and fullAddress null. Among the code
 * shown, only the Parcel constructor fills those two. writeToParcel and the Parcel constructor
 * move all seventeen fields in one fixed order. Apart from Parcel reading, nothing here changes a
 * field after construction, and each accessor returns the stored value unchanged.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address with the recipient's name and contacts. Also the body sent when an address
 * is created, changed or looked up.
 */
public class Address implements Parcelable, Identifiable {

    /**
     * Rebuilds an Address through the Parcel constructor; newArray only sizes the array and leaves
     * each slot null.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    private String id;
    private String firstName;
    private String lastName;
    private String fathersName;
    private String email;
    private String phone;
    /**
     * phoneCode has no constructor parameter, so an Address built in code holds null here and
     * getPhoneCode returns null.
     */
    private String phoneCode;
    private String country;
    private String region;
    private String city;
    private String street;
    private String index;
    private String houseNumber;
    private String housing;
    private String structure;
    private String flat;
    /**
     * fullAddress, like phoneCode, is left null by the public constructor; it still travels
     * through a Parcel like every other field.
     */
    private String fullAddress;

    /**
     * No argument is checked, so any of them may be null; nulls survive a Parcel round trip
     * because writeString and readString carry null.
     */
    public Address(String id, String firstName, String lastName, String fathersName, String email, String phone,
                   String country, String region, String city, String street, String index,
                   String houseNumber, String housing, String structure, String flat) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fathersName = fathersName;
        this.email = email;
        this.phone = phone;
        this.country = country;
        this.region = region;
        this.city = city;
        this.street = street;
        this.index = index;
        this.houseNumber = houseNumber;
        this.housing = housing;
        this.structure = structure;
        this.flat = flat;
    }

    /**
     * Reads the seventeen strings in exactly the order writeToParcel writes them. A new field has
     * to go in at the same position in both places, or every later field lands in the wrong slot;
     * for example, city would come back holding the street.
     */
    protected Address(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        fathersName = in.readString();
        email = in.readString();
        phone = in.readString();
        phoneCode = in.readString();
        country = in.readString();
        region = in.readString();
        city = in.readString();
        street = in.readString();
        index = in.readString();
        houseNumber = in.readString();
        housing = in.readString();
        structure = in.readString();
        flat = in.readString();
        fullAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(fathersName);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(phoneCode);
        dest.writeString(country);
        dest.writeString(region);
        dest.writeString(city);
        dest.writeString(street);
        dest.writeString(index);
        dest.writeString(houseNumber);
        dest.writeString(housing);
        dest.writeString(structure);
        dest.writeString(flat);
        // Written last, matching the final read in the Parcel constructor.
        dest.writeString(fullAddress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFathersName() {
        return fathersName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getIndex() {
        return index;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getHousing() {
        return housing;
    }

    public String getStructure() {
        return structure;
    }

    public String getFlat() {
        return flat;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    @Override
    public String toString() {
        // Lists only the id and location parts; names, email, phone, phoneCode, housing,
        // structure, flat and fullAddress are left out of the text.
        return "Address{id='" + id + "', country='" + country + "', region='" + region + "', city='" + city
                + "', street='" + street + "', houseNumber='" + houseNumber + "', index='" + index + "'}";
    }
}
