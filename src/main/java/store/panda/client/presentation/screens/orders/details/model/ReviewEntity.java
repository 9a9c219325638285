/*
 * Carries the data for reviewing one product of an order: ids, an existing review, two flags, an
 * order status, display strings, a price and a rating. It is assembled through ReviewEntityBuilder
 * and crosses Android Parcel boundaries through CREATOR. writeToParcel and the Parcel constructor
 * walk all twelve fields in the same order, and the getters read the stored values back unchanged.
 */
package store.panda.client.presentation.screens.orders.details.model;

import android.os.Parcel;
import android.os.Parcelable;

import store.panda.client.data.model.OrderStatus;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.Review;

public class ReviewEntity implements Parcelable {

    /**
     * Android's Parcelable contract needs this to rebuild instances and arrays; it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ReviewEntity> CREATOR = new Creator<ReviewEntity>() {
        @Override
        public ReviewEntity createFromParcel(Parcel source) {
            return new ReviewEntity(source);
        }

        @Override
        public ReviewEntity[] newArray(int size) {
            return new ReviewEntity[size];
        }
    };

    private String productId;
    /**
     * Exposed as orderId through getOrderId and the builder's setOrderId, and labelled orderId in
     * toString.
     */
    private String orderIdValue;
    private Review review;
    private boolean mayLeaveReview;
    private String minDateValue;
    private OrderStatus orderStatus;
    private boolean positiveStatusForReview;
    private String dueReviewDate;
    private String productTitle;
    private String productImage;
    private Price productTotalPrice;
    /**
     * The builder has no setter for the price's sibling flags beyond those shown. quantity stays 0
     * when setRating is never called.
     */
    private int quantity;

    /**
     * Public, unlike OrderEntity's constructor, so an empty entity can be created directly, with
     * every field left at its Java default.
     */
    public ReviewEntity() {
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderIdValue;
    }

    public Review getReview() {
        return review;
    }

    public boolean isMayLeaveReview() {
        return mayLeaveReview;
    }

    public boolean isPositiveStatusForReview() {
        return positiveStatusForReview;
    }

    public String getDueReviewDate() {
        return dueReviewDate;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductImage() {
        return productImage;
    }

    /**
     * Returns the value stored in quantity, which the builder's setRating writes and the parcel
     * carries as an int.
     */
    public int getRating() {
        return quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans travel as one byte each, 1 for true and 0 for false. The order must match the
     * Parcel constructor field for field; for example, swapping the productTitle and productImage
     * writes would silently exchange those two strings after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productId);
        dest.writeString(this.orderIdValue);
        dest.writeParcelable(this.review, flags);
        dest.writeByte(this.mayLeaveReview ? (byte) 1 : (byte) 0);
        dest.writeString(this.minDateValue);
        dest.writeParcelable(this.orderStatus, flags);
        dest.writeByte(this.positiveStatusForReview ? (byte) 1 : (byte) 0);
        dest.writeString(this.dueReviewDate);
        dest.writeString(this.productTitle);
        dest.writeString(this.productImage);
        dest.writeParcelable(this.productTotalPrice, flags);
        dest.writeInt(this.quantity);
    }

    protected ReviewEntity(Parcel in) {
        this.productId = in.readString();
        this.orderIdValue = in.readString();
        this.review = in.readParcelable(Review.class.getClassLoader());
        // Any nonzero byte reads as true, so only a stored 0 gives false.
        this.mayLeaveReview = in.readByte() != 0;
        this.minDateValue = in.readString();
        this.orderStatus = in.readParcelable(OrderStatus.class.getClassLoader());
        this.positiveStatusForReview = in.readByte() != 0;
        this.dueReviewDate = in.readString();
        this.productTitle = in.readString();
        this.productImage = in.readString();
        this.productTotalPrice = in.readParcelable(Price.class.getClassLoader());
        this.quantity = in.readInt();
    }

    @Override
    public String toString() {
        return "ReviewEntity{" +
                "productId='" + productId + '\'' +
                ", orderId='" + orderIdValue + '\'' +
                ", review=" + review +
                ", mayLeaveReview=" + mayLeaveReview +
                ", minDateValue='" + minDateValue + '\'' +
                ", orderStatus=" + orderStatus +
                ", positiveStatusForReview=" + positiveStatusForReview +
                ", dueReviewDate='" + dueReviewDate + '\'' +
                ", productTitle='" + productTitle + '\'' +
                ", productImage='" + productImage + '\'' +
                ", productTotalPrice=" + productTotalPrice +
                '}';
    }

    public static class ReviewEntityBuilder {

        /**
         * One entity per builder: build returns this same object each time, so setters called
         * after build still change it.
         */
        private ReviewEntity entity = new ReviewEntity();

        public ReviewEntityBuilder setProductId(String productId) {
            entity.productId = productId;
            return this;
        }

        public ReviewEntityBuilder setOrderId(String orderId) {
            entity.orderIdValue = orderId;
            return this;
        }

        public ReviewEntityBuilder setDueReviewDate(String dueReviewDate) {
            entity.dueReviewDate = dueReviewDate;
            return this;
        }

        public ReviewEntityBuilder setReview(Review review) {
            entity.review = review;
            return this;
        }

        /**
         * Stores the rating in quantity; for example, setRating(4) makes getRating return 4 and
         * writes 4 as an int into the parcel.
         */
        public ReviewEntityBuilder setRating(int rating) {
            entity.quantity = rating;
            return this;
        }

        public ReviewEntityBuilder setMayLeaveReview(boolean mayLeaveReview) {
            entity.mayLeaveReview = mayLeaveReview;
            return this;
        }

        public ReviewEntityBuilder setMinDateValue(String minDateValue) {
            entity.minDateValue = minDateValue;
            return this;
        }

        public ReviewEntityBuilder setOrderStatus(OrderStatus orderStatus) {
            entity.orderStatus = orderStatus;
            return this;
        }

        public ReviewEntityBuilder setPositiveStatusForReview(boolean positiveStatusForReview) {
            entity.positiveStatusForReview = positiveStatusForReview;
            return this;
        }

        public ReviewEntity build() {
            return entity;
        }

        public ReviewEntityBuilder setProductTitle(String productTitle) {
            entity.productTitle = productTitle;
            return this;
        }

        public ReviewEntityBuilder setProductImage(String productImage) {
            entity.productImage = productImage;
            return this;
        }

        public ReviewEntityBuilder setProductTotalPrice(Price productTotalPrice) {
            entity.productTotalPrice = productTotalPrice;
            return this;
        }
    }
}
