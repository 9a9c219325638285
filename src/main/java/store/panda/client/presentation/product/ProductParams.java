/*
 * Carries the product screen's arguments between screens as a Parcelable. The Builder fills a
 * fresh instance field by field, writeToParcel writes the five strings, and the Parcel constructor
 * reads them back in the same order; CREATOR rebuilds instances from a parcel through that
 * constructor. After build, only the image url can still change, through setImageUrl.
 */
package store.panda.client.presentation.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What opens a product screen: the product, optionally its variant and promo, the currency and the
 * image to show while loading. Every field may be null.
 */
public class ProductParams implements Parcelable {
    private String productId;
    private String variantId;
    private String promoId;
    private String currency;
    private String imageUrl;

    public ProductParams() {
    }

    /**
     * Reads must keep this order; swapping two would put, for example, the variant id into
     * promoId. readString gives back null for a string written as null, so null fields survive the
     * round trip.
     */
    protected ProductParams(Parcel in) {
        productId = in.readString();
        variantId = in.readString();
        promoId = in.readString();
        currency = in.readString();
        imageUrl = in.readString();
    }

    public String getProductId() {
        return productId;
    }

    public String getVariantId() {
        return variantId;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The header image follows the chosen variant. */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // Every field appears, with a null field printed as null.
        return "ProductParams(productId=" + productId + ", variantId=" + variantId + ", promoId=" + promoId
                + ", currency=" + currency + ", imageUrl=" + imageUrl + ")";
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(productId);
        dest.writeString(variantId);
        dest.writeString(promoId);
        dest.writeString(currency);
        dest.writeString(imageUrl);
    }

    public static final Creator<ProductParams> CREATOR = new Creator<ProductParams>() {
        @Override
        public ProductParams createFromParcel(Parcel source) {
            return new ProductParams(source);
        }

        @Override
        public ProductParams[] newArray(int size) {
            // The array holds nulls until the framework fills it.
            return new ProductParams[size];
        }
    };

    public static class Builder {
        /**
         * build returns this same instance, not a copy, so calls on the Builder after build still
         * change the params already handed out.
         */
        private final ProductParams params = new ProductParams();

        public Builder productId(String productId) {
            params.productId = productId;
            return this;
        }

        public Builder variantId(String variantId) {
            params.variantId = variantId;
            return this;
        }

        public Builder promoId(String promoId) {
            params.promoId = promoId;
            return this;
        }

        public Builder currency(String currency) {
            params.currency = currency;
            return this;
        }

        public Builder image(String imageUrl) {
            params.imageUrl = imageUrl;
            return this;
        }

        public ProductParams build() {
            return params;
        }
    }
}
