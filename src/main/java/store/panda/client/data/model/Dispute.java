/*
 * Models a dispute record with refund details, images, comments and a status. It is filled from
 * JSON through the Gson field names and copied through Parcels. writeToParcel and the Parcel
 * constructor must keep the same field order. Nullable dates travel as a -1 long, and the stub
 * flag set by setIdAndMarkToReload goes last, so a parceled copy keeps it.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Dispute implements Parcelable {

    /**
     * String values that status can be compared with; getStatus returns the raw string, not an
     * enum, so an unlisted value passes through unchanged.
     */
    public static final String STATUS_EMPTY = "empty";
    public static final String STATUS_OPEN = "open";
    public static final String STATUS_CUSTOMER_WIN = "customer_win";
    public static final String STATUS_VENDOR_WIN = "vendor_win";
    public static final String STATUS_STANDOFF = "standoff";

    /**
     * The JSON key is createAt, without the d, while the field is createdAt.
     */
    @SerializedName("createAt")
    private Date createdAt;

    @SerializedName("refundAt")
    private Date refundAt;

    @SerializedName("comment")
    private String comment;

    @SerializedName("reason")
    private String reason;

    @SerializedName("images")
    private List<String> images;

    @SerializedName("requestMoneyOnly")
    private boolean requestMoneyOnly;

    @SerializedName("refundPrice")
    private Price refundPrice;

    @SerializedName("id")
    private String id;

    @SerializedName("closedAt")
    private Date closedAt;

    @SerializedName("operatorComment")
    private String operatorComment;

    @SerializedName("status")
    private String status;

    @SerializedName("viewed")
    private boolean viewed;

    @SerializedName("email")
    private String email;

    /**
     * Has no SerializedName and is assigned in this class only by setIdAndMarkToReload and the
     * Parcel constructor.
     */
    private boolean stub;

    /**
     * Replaces the id and sets stub to true; no other field changes, so the rest keep whatever
     * they held.
     */
    public void setIdAndMarkToReload(String idAndMarkToReload) {
        id = idAndMarkToReload;
        stub = true;
    }

    public boolean isStub() {
        return stub;
    }

    public Date getRefundAt() {
        return refundAt;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getComment() {
        return comment;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean isRequestMoneyOnly() {
        return requestMoneyOnly;
    }

    public Price getRefundPrice() {
        return refundPrice;
    }

    public String getReason() {
        return reason;
    }

    public String getId() {
        return id;
    }

    public Date getClosedAt() {
        return closedAt;
    }

    public String getOperatorComment() {
        return operatorComment;
    }

    public String getStatus() {
        return status;
    }

    public boolean isViewed() {
        return viewed;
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
        // A null Date is written as -1 and the reader turns -1 back into null; the same rule
        // covers refundAt and closedAt.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeLong(this.refundAt != null ? this.refundAt.getTime() : -1);
        dest.writeString(this.comment);
        dest.writeString(this.reason);
        // writeStringList keeps a null list as null, and createStringArrayList in the constructor
        // returns null for it.
        dest.writeStringList(this.images);
        dest.writeByte(this.requestMoneyOnly ? (byte) 1 : (byte) 0);
        // writeParcelable records Price's class name, or a null marker when refundPrice is null.
        dest.writeParcelable(this.refundPrice, flags);
        dest.writeString(this.id);
        dest.writeLong(this.closedAt != null ? this.closedAt.getTime() : -1);
        dest.writeString(this.operatorComment);
        dest.writeString(this.status);
        dest.writeByte(this.viewed ? (byte) 1 : (byte) 0);
        dest.writeString(this.email);
        // Written last, after email; the constructor reads it last too.
        dest.writeByte(this.stub ? (byte) 1 : (byte) 0);
    }

    public Dispute() {}

    protected Dispute(Parcel in) {
        // Reads run in the exact order of writeToParcel; one read out of step shifts every later
        // field.
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        long tmpRefundAt = in.readLong();
        this.refundAt = tmpRefundAt == -1 ? null : new Date(tmpRefundAt);
        this.comment = in.readString();
        this.reason = in.readString();
        this.images = in.createStringArrayList();
        this.requestMoneyOnly = in.readByte() != 0;
        // The Price class loader lets readParcelable rebuild the nested price, which may be null.
        this.refundPrice = in.readParcelable(Price.class.getClassLoader());
        this.id = in.readString();
        long tmpClosedAt = in.readLong();
        this.closedAt = tmpClosedAt == -1 ? null : new Date(tmpClosedAt);
        this.operatorComment = in.readString();
        this.status = in.readString();
        this.viewed = in.readByte() != 0;
        this.email = in.readString();
        this.stub = in.readByte() != 0;
    }

    public static final Creator<Dispute> CREATOR = new Creator<Dispute>() {
        @Override
        public Dispute createFromParcel(Parcel source) {
            return new Dispute(source);
        }

        @Override
        public Dispute[] newArray(int size) {
            return new Dispute[size];
        }
    };
}
