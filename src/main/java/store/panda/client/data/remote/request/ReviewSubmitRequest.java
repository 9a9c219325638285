/*
 * Holds a rating submission: three integer ratings, a comment, an order id and a product id, a
 * forceDelivered flag and a list of photo strings. The fields have no public setters; the nested
 * builder fills one shared instance. The @SerializedName annotations fix the JSON key each field
 * gets when Gson serializes the object.
 */
package store.panda.client.data.remote.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import store.panda.client.presentation.util.ErrorLogger;

public class ReviewSubmitRequest {

    /**
     * Each rating defaults to 0 when its setter is never called.
     */
    @SerializedName("rating")
    private int rating;
    @SerializedName("ratingOfDescription")
    private int ratingOfDescription;
    @SerializedName("ratingOfDelivery")
    private int ratingOfDelivery;
    @SerializedName("comment")
    private String comment;
    /**
     * Boxed so it stays null when no order id was set or the given id did not parse.
     */
    @SerializedName("orderId")
    private Integer orderId;
    @SerializedName("productId")
    private String productId;
    @SerializedName("forceDelivered")
    private boolean forceDelivered;
    @SerializedName("photos")
    private List<String> photos;

    public int getRating() {
        return rating;
    }

    public int getRatingOfDescription() {
        return ratingOfDescription;
    }

    public int getRatingOfDelivery() {
        return ratingOfDelivery;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isForceDelivered() {
        return forceDelivered;
    }

    public String getComment() {
        return comment;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public static class ReviewSubmitRequestBuilder {
        private final ReviewSubmitRequest instance = new ReviewSubmitRequest();

        public ReviewSubmitRequestBuilder setRating(int rating) {
            instance.rating = rating;
            return this;
        }

        public ReviewSubmitRequestBuilder setDeliveryRating(int ratingOfDelivery) {
            instance.ratingOfDelivery = ratingOfDelivery;
            return this;
        }

        public ReviewSubmitRequestBuilder setDescriptionRating(int ratingOfDescription) {
            instance.ratingOfDescription = ratingOfDescription;
            return this;
        }

        public ReviewSubmitRequestBuilder setComment(String comment) {
            instance.comment = comment;
            return this;
        }

        /**
         * Parses the id as a decimal int, so "42" becomes 42. Inputs such as "abc", "" or null
         * throw NumberFormatException, which is logged and leaves orderId unchanged.
         */
        public ReviewSubmitRequestBuilder setOrderId(String orderId) {
            try {
                instance.orderId = Integer.parseInt(orderId);
            } catch (NumberFormatException e) {
                ErrorLogger.logError(e);
            }
            return this;
        }

        public ReviewSubmitRequestBuilder setProductId(String productId) {
            instance.productId = productId;
            return this;
        }

        /**
         * Unboxes the argument, so passing null throws NullPointerException.
         */
        public ReviewSubmitRequestBuilder setForceDelivered(Boolean forceDelivered) {
            instance.forceDelivered = forceDelivered;
            return this;
        }

        public ReviewSubmitRequestBuilder setPhotos(List<String> photos) {
            instance.photos = photos;
            return this;
        }

        /**
         * Returns the builder's single instance, so every build call yields the same object and
         * later setter calls alter it.
         */
        public ReviewSubmitRequest build() {
            return instance;
        }
    }
}
