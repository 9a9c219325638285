/*
 * Holds a user's profile: identity and contact strings, locale and currency, two integer counts, a
 * minimum order sum, counters and account-data messages. Most identity strings have setters, but
 * locale, currency, the two ints, counters and the message objects have none and are filled by the
 * Parcel constructor. writeToParcel and the Parcel constructor must stay exact mirrors, because
 * Parcel reads are positional.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import store.panda.client.data.cart.DestroyUserMessage;
import store.panda.client.data.cart.PersonalData;
import store.panda.client.data.cart.PersonalDataRequestMessage;

/**
 * Parcel layout is ten strings, two ints, then Price, Counters and the three account-data
 * messages. promocodeMessage is never written, so it is null after unparceling.
 */
public class UserProfile implements Parcelable {
    private String id;
    private String firstName;
    private String lastName;
    private String email;
    private String avatar;
    private String promocode;
    private String phone;
    /**
     * VisitorFields copies this value out as its crc field.
     */
    private String webimCrc;
    private String locale;
    private String currency;

    /**
     * Both ints default to zero when never set, and they are parceled as plain ints with no null
     * marker.
     */
    private int pointsForRegistration;
    private int protectionProlongationDays;

    /**
     * May be null: writeParcelable then writes a null marker, and readParcelable returns null for
     * it.
     */
    private Price minOrdersSumForPoints;

    private Counters counters;

    private InfoSection promocodeMessage;

    /**
     * The three account-data messages are parceled after counters, in the order declared here.
     */
    private DestroyUserMessage destroyUserMessage;
    private PersonalData personalData;
    private PersonalDataRequestMessage personalDataRequestMessage;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns an empty string instead of null, so callers can concatenate or test the value
     * without a null check; the other getters return their fields unchanged.
     */
    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPromocode() {
        return promocode;
    }

    public String getPhone() {
        return phone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPromocode(String promocode) {
        this.promocode = promocode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Price getMinOrdersSumForPoints() {
        return minOrdersSumForPoints;
    }

    public void setMinOrdersSumForPoints(Price prices) {
        this.minOrdersSumForPoints = prices;
    }

    public String getCurrency() {
        return currency;
    }

    public String getLocale() {
        return locale;
    }

    public String getWebimCrc() {
        return webimCrc;
    }

    public void setWebimCrc(String webimCrc) {
        this.webimCrc = webimCrc;
    }

    public Counters getCounters() {
        return counters;
    }

    public int getPointsForRegistration() {
        return pointsForRegistration;
    }

    public int getProtectionProlongationDays() {
        return protectionProlongationDays;
    }

    public InfoSection getPromocodeMessage() {
        return promocodeMessage;
    }

    public DestroyUserMessage getDestroyUserMessage() {
        return destroyUserMessage;
    }

    public PersonalData getPersonalData() {
        return personalData;
    }

    public PersonalDataRequestMessage getPersonalDataRequestMessage() {
        return personalDataRequestMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The ten strings come first, in declaration order, and the Parcel constructor reads them
        // back in exactly this order.
        parcel.writeString(id);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(email);
        parcel.writeString(avatar);
        parcel.writeString(promocode);
        parcel.writeString(phone);
        parcel.writeString(webimCrc);
        parcel.writeString(locale);
        parcel.writeString(currency);

        parcel.writeInt(pointsForRegistration);
        parcel.writeInt(protectionProlongationDays);

        // Each nested object is written with its class name, which the read side resolves through
        // the class loader it passes.
        parcel.writeParcelable(minOrdersSumForPoints, flags);

        parcel.writeParcelable(counters, flags);
        parcel.writeParcelable(destroyUserMessage, flags);
        parcel.writeParcelable(personalData, flags);
        parcel.writeParcelable(personalDataRequestMessage, flags);
    }

    /**
     * Leaves the strings and nested objects null and both ints at zero.
     */
    public UserProfile() {
    }

    protected UserProfile(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.avatar = in.readString();
        this.promocode = in.readString();
        this.phone = in.readString();
        this.webimCrc = in.readString();
        this.locale = in.readString();
        this.currency = in.readString();

        this.pointsForRegistration = in.readInt();
        this.protectionProlongationDays = in.readInt();

        // Reads must follow the write order exactly; swapping any two lines here shifts every
        // later value.
        this.minOrdersSumForPoints = in.readParcelable(Price.class.getClassLoader());

        this.counters = in.readParcelable(Counters.class.getClassLoader());
        this.destroyUserMessage = in.readParcelable(DestroyUserMessage.class.getClassLoader());
        this.personalData = in.readParcelable(PersonalData.class.getClassLoader());
        this.personalDataRequestMessage = in.readParcelable(PersonalDataRequestMessage.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example from a Bundle.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
