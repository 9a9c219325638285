/*
 * Holds an order status's raw code, status text and background color, parceled as three strings in
 * that order. The nested Status2 enum turns a raw code into a constant through resolveCode and
 * flags which statuses count as canceled.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OrderStatus implements Parcelable {

    /**
     * Each constant pairs a wire string with a canceled flag; seven are false, and CLOSED,
     * DECLINED and REFUNDED are true.
     */
    public enum Status2 {
        NEW("new", false),
        PAID("paid", false),
        REVIEW("review", false),
        APPROVED("approved", false),
        SHIPPED("shipped", false),
        AT_THE_POST_OFFICE("atThePostOffice", false),
        DELIVERED("delivered", false),
        // Off order statuses
        CLOSED("closed", true),
        DECLINED("declined", true),
        REFUNDED("refunded", true);

        private final String value;
        private final boolean canceled;

        Status2(String value, boolean canceled) {
            this.value = value;
            this.canceled = canceled;
        }

        public String getValue() {
            return value;
        }

        public boolean isCanceled() {
            return canceled;
        }

        /**
         * Mixes the two groups: CLOSED is canceled and DELIVERED is not, yet both return true
         * here.
         */
        public boolean isClosedOrDelivered() {
            return this == CLOSED || this == DELIVERED;
        }

        /**
         * Scans values() in declaration order and compares with TextUtils.equals, which is
         * case-sensitive and null-safe; "atThePostOffice" gives AT_THE_POST_OFFICE, while
         * "AtThePostOffice", an unknown code or null gives null.
         */
        public static Status2 resolveCode(String statusCode) {
            for (Status2 status : values()) {
                if (TextUtils.equals(statusCode, status.getValue())) {
                    return status;
                }
            }
            return null;
        }
    }

    public static final Creator<OrderStatus> CREATOR = new Creator<OrderStatus>() {
        @Override
        public OrderStatus createFromParcel(Parcel source) {
            return new OrderStatus(source);
        }

        @Override
        public OrderStatus[] newArray(int size) {
            return new OrderStatus[size];
        }
    };

    /**
     * Raw code as a string; pass it to Status2.resolveCode to get a constant, or null if none
     * matches.
     */
    private String statusCode;
    private String status;
    private String backgroundColor;


    public OrderStatus(Parcel in) {
        this.statusCode = in.readString();
        this.status = in.readString();
        this.backgroundColor = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.statusCode);
        dest.writeString(this.status);
        dest.writeString(this.backgroundColor);
    }

    public String getStatus() {
        return status;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Only the code can be changed after construction; status and backgroundColor keep their
     * parceled values.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "OrderStatus{" +
                "statusCode='" + statusCode + '\'' +
                ", status='" + status + '\'' +
                ", backgroundColor='" + backgroundColor + '\'' +
                '}';
    }
}
