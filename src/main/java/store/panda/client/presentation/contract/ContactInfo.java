/*
 * Holds a person's last, first and middle names, phone and email, and can be passed in a Parcel.
 * Apart from the phone, values can only be set through ContactInfoBuilder. Any field left unset
 * stays null and is written to and read from the parcel as a null string.
 */
package store.panda.client.presentation.contract;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {
    private String lastName;
    private String firstName;
    private String middleName;
    private String phone;
    private String email;

    public ContactInfo() {
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhone() {
        return phone;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping two lines
        // on one side silently swaps the values after a round trip.
        dest.writeString(this.lastName);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.phone);
        dest.writeString(this.email);
    }

    /**
     * Called by CREATOR to rebuild an instance from a parcel produced by writeToParcel.
     */
    protected ContactInfo(Parcel in) {
        this.lastName = in.readString();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel source) {
            return new ContactInfo(source);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    /**
     * Each setter writes into a single shared instance, and build returns that same object.
     * Calling build twice gives the same object, and setting a value after build changes the
     * instance already handed out.
     */
    public static class ContactInfoBuilder {

        private ContactInfo info = new ContactInfo();

        public ContactInfoBuilder setFirstName(String name) {
            info.firstName = name;
            return this;
        }

        public ContactInfoBuilder setLastName(String name) {
            info.lastName = name;
            return this;
        }

        public ContactInfoBuilder setPhone(String phone) {
            info.phone = phone;
            return this;
        }

        public ContactInfoBuilder setEmail(String email) {
            info.email = email;
            return this;
        }

        public ContactInfoBuilder setMiddleName(String name) {
            info.middleName = name;
            return this;
        }

        public ContactInfo build() {
            return info;
        }
    }
}
