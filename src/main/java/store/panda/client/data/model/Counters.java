/*
 * Holds eight integer badge counts and moves them between components through a Parcel. Six of them
 * have setters. promosNotifications and ordersNotifications only have getters and are otherwise
 * filled only by the Parcel constructor. A new instance created with the no-argument constructor
 * starts with every count at zero.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Counters implements Parcelable {

    private int orders;
    private int notifications;
    private int points;
    private int discussions;
    private int supportMessages;
    private int personalData;
    private int promosNotifications;
    private int ordersNotifications;

    public int getOrders() {
        return orders;
    }

    public int getNotifications() {
        return notifications;
    }

    public int getPoints() {
        return points;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getDiscussions() {
        return discussions;
    }

    public void setDiscussions(int discussions) {
        this.discussions = discussions;
    }

    public void setNotifications(int notifications) {
        this.notifications = notifications;
    }

    public int getSupportMessages() {
        return supportMessages;
    }

    public void setSupportMessages(int supportMessages) {
        this.supportMessages = supportMessages;
    }

    public int getPersonalData() {
        return personalData;
    }

    public void setPersonalData(int personalData) {
        this.personalData = personalData;
    }

    public int getPromosNotifications() {
        return promosNotifications;
    }

    public int getOrdersNotifications() {
        return ordersNotifications;
    }

    public Counters() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eight ints are read back by position only. Reordering them here without also
        // reordering the Parcel constructor would silently swap counts between fields, with no
        // error.
        dest.writeInt(this.orders);
        // Each count is written as a plain int, so negative values pass through unchanged.
        dest.writeInt(this.notifications);
        dest.writeInt(this.points);
        dest.writeInt(this.discussions);
        dest.writeInt(this.supportMessages);
        dest.writeInt(this.personalData);
        dest.writeInt(this.promosNotifications);
        dest.writeInt(this.ordersNotifications);
    }

    /**
     * Reads the eight ints in exactly the order writeToParcel wrote them.
     */
    protected Counters(Parcel in) {
        this.orders = in.readInt();
        this.notifications = in.readInt();
        this.points = in.readInt();
        this.discussions = in.readInt();
        this.supportMessages = in.readInt();
        this.personalData = in.readInt();
        this.promosNotifications = in.readInt();
        this.ordersNotifications = in.readInt();
    }

    /**
     * Android uses this to rebuild Counters from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<Counters> CREATOR = new Creator<Counters>() {
        @Override
        public Counters createFromParcel(Parcel source) {
            return new Counters(source);
        }

        @Override
        public Counters[] newArray(int size) {
            return new Counters[size];
        }
    };

}
