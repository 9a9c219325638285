/*
 * Stores a saved payment card or a special pseudo-entry, told apart by the type field. The change
 * methods turn an existing instance into a pseudo-entry by overwriting number and type and leaving
 * the other fields as they are. equals and hashCode look only at type and number, so two cards
 * with different ids but the same number and type compare equal. A Parcel round trip carries all
 * six fields in a fixed order.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard implements Parcelable, Identifiable {

    /**
     * Placeholder number stored by changeToEmptyCard in place of a real card number.
     */
    private static final String EMPTY_CARD = "CREATE_NEW_CARD";
    protected String id;
    protected String number;
    protected String dueDate;
    protected String backgroundColor;
    protected String icon;
    private int type = 0;

    public CreditCard() {
    }

    protected CreditCard(Parcel in) {
        this.id = in.readString();
        this.number = in.readString();
        this.dueDate = in.readString();
        this.backgroundColor = in.readString();
        this.icon = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel source) {
            return new CreditCard(source);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    /**
     * Sets only the number. type keeps its default of 0 and every other field stays null.
     */
    private CreditCard(String number) {
        this.number = number;
    }

    /**
     * Keeps id, dueDate, backgroundColor and icon as they were, so an instance converted this way
     * still carries its old card details.
     */
    public void changeToAndroidPay(String number) {
        this.number = number;
        this.type = 1;
    }

    public void changeToEmptyCard() {
        this.number = EMPTY_CARD;
        this.type = 3;
    }

    public void changeToSamsungPay() {
        this.number = "Samsung Pay";
        this.type = 2;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getIcon() {
        return icon;
    }

    // 0: regular card, 1: Android Pay, 2: Samsung Pay, 3: empty card
    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeString(this.dueDate);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.icon);
        dest.writeInt(this.type);
    }

    @Override
    public String toString() {
        return "CreditCard{" +
                "id='" + id + '\'' +
                ", number='" + number + '\'' +
                ", dueDate='" + dueDate + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", icon='" + icon + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int hashCode() {
        // A null number adds 0, so type 3 with a null number hashes to 93. Equal cards share both
        // type and number, which keeps this consistent with equals.
        return type * 31 + (number != null ? number.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof rather than an exact class check, so subclasses can compare equal to
        // CreditCard instances.
        if (o instanceof CreditCard) {
            CreditCard other = (CreditCard) o;
            // && binds tighter than ||, so the check means: same type, and either both numbers are
            // null or both are equal strings.
            return other.type == type && (number == null && other.number == null || other.number != null && other.number.equals(number));
        } else return false;
    }
}
