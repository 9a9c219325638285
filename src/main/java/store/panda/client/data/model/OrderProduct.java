/*
 * Holds one product line of an order, with its ids, title, image and total price, and parcels them
 * as four strings followed by a nested Price.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProduct implements Parcelable {

    private String productId;
    private String orderId;
    private String productTitle;
    private String productImage;
    private Price productTotalPrice;

    /**
     * Leaves every field null; no setter in this class can fill them.
     */
    public OrderProduct() {}

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductImage() {
        return productImage;
    }

    public Price getProductTotalPrice() {
        return productTotalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in the order productId, orderId, productTitle,
        // productImage, which the Parcel constructor reads back one for one; swapping two would
        // swap their values silently.
        dest.writeString(this.productId);
        dest.writeString(this.orderId);
        dest.writeString(this.productTitle);
        dest.writeString(this.productImage);
        // writeParcelable stores Price's class name before its fields, or a null marker, so a null
        // total survives the trip.
        dest.writeParcelable(this.productTotalPrice, flags);
    }

    protected OrderProduct(Parcel in) {
        this.productId = in.readString();
        this.orderId = in.readString();
        this.productTitle = in.readString();
        this.productImage = in.readString();
        // The price is a nested Price and may be null. It is rebuilt with Price's class loader.
        this.productTotalPrice = in.readParcelable(Price.class.getClassLoader());
    }

    public static final Creator<OrderProduct> CREATOR = new Creator<OrderProduct>() {
        @Override
        public OrderProduct createFromParcel(Parcel source) {
            return new OrderProduct(source);
        }

        @Override
        public OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };
}
