/*
 * Holds a product's summary data and carries it between Android components as a Parcel.
 * writeToParcel and the Parcel constructor move the same seventeen fields in the same order, and
 * CREATOR uses that constructor to rebuild instances. Of the fields, only promoId, favourite,
 * expiredPromo, rating and defaultProductVariantId have setters here; the rest are set only by the
 * Parcel constructor, and id also by the public constructor. Equality and hashing depend on id
 * alone, so the mutable fields can change without affecting lookups in hash-based collections.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Identity is the id alone: two instances with the same id but different prices, flags or titles
 * are equal.
 */
public class ProductSummary implements Parcelable {
    private String id;
    private String title;
    private String image;
    private Price minPrice;
    private Price minPoints;
    private String defaultProductVariantId;
    private float rating;
    private int ordersCount;
    private Price minDiscountPrice;
    private Price minDiscountPoints;
    private CountdownTimer expiredPromo;
    private boolean soldOut;
    private boolean favourite;
    /**
     * Stays 0 unless it is assigned elsewhere or read from a parcel.
     */
    private int discount = 0;
    private boolean productForPoints;
    private String promoId;
    private DeliveryTimeInfo deliveryTimeInfo;

    /**
     * Sets only id; every other field stays null, 0 or false. A null id still works with equals,
     * because TextUtils.equals treats two nulls as equal, but it makes hashCode throw.
     */
    public ProductSummary(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Price getMinPrice() {
        return minPrice;
    }

    /**
     * Null unless a value was read from a parcel, since no setter for it exists in this class; the
     * same holds for the other Price getters.
     */
    public Price getMinDiscountPrice() {
        return minDiscountPrice;
    }

    public Price getMinPoints() {
        return minPoints;
    }

    public Price getMinDiscountPoints() {
        return minDiscountPoints;
    }

    public CountdownTimer getExpiredPromo() {
        return expiredPromo;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public DeliveryTimeInfo getDeliveryTimeInfo() {
        return deliveryTimeInfo;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getDefaultProductVariantId() {
        return defaultProductVariantId;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public int getDiscount() {
        return discount;
    }

    /**
     * Changing favourite leaves equals and hashCode unaffected, so an instance can be toggled
     * while it is stored in a HashSet or used as a HashMap key.
     */
    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setExpiredPromo(CountdownTimer expiredPromo) {
        this.expiredPromo = expiredPromo;
    }

    public boolean isProductForPoints() {
        return productForPoints;
    }

    public int getOrdersCount() {
        return ordersCount;
    }

    public String getCurrency() {
        // minPrice must be set, or this throws.
        return getMinPrice().getCurrency();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setDefaultProductVariantId(String defaultProductVariantId) {
        this.defaultProductVariantId = defaultProductVariantId;
    }

    @Override
    public int hashCode() {
        // id must be non-null here, or this throws. The hash uses only id, matching equals.
        return id.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so a subclass instance with the same id is equal as well.
        // TextUtils.equals compares null-safely: ids null and null match, while null and "a" do
        // not.
        if (o instanceof ProductSummary)
            return TextUtils.equals(((ProductSummary) o).getId(), id);
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor must read fields in exactly this order. promoId and soldOut come
     * last, after deliveryTimeInfo. Booleans are written as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.image);
        // Nested Price, CountdownTimer and DeliveryTimeInfo may be null; writeParcelable records
        // the class so null survives the round trip.
        dest.writeParcelable(this.minPrice, flags);
        dest.writeParcelable(this.minPoints, flags);
        dest.writeString(this.defaultProductVariantId);
        dest.writeFloat(this.rating);
        dest.writeInt(this.ordersCount);
        dest.writeParcelable(this.minDiscountPrice, flags);
        dest.writeParcelable(this.minDiscountPoints, flags);
        dest.writeParcelable(this.expiredPromo, flags);
        dest.writeByte(this.favourite ? (byte) 1 : (byte) 0);
        dest.writeInt(this.discount);
        dest.writeByte(this.productForPoints ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.deliveryTimeInfo, flags);
        dest.writeString(this.promoId);
        dest.writeByte(this.soldOut ? (byte) 1 : (byte) 0);
    }

    /**
     * Mirrors writeToParcel field for field. Any non-zero byte reads as true.
     */
    protected ProductSummary(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        // Passing Price's class loader lets the nested object's CREATOR be found while reading;
        // the same applies to the other readParcelable calls with their own classes.
        this.minPrice = in.readParcelable(Price.class.getClassLoader());
        this.minPoints = in.readParcelable(Price.class.getClassLoader());
        this.defaultProductVariantId = in.readString();
        this.rating = in.readFloat();
        this.ordersCount = in.readInt();
        this.minDiscountPrice = in.readParcelable(Price.class.getClassLoader());
        this.minDiscountPoints = in.readParcelable(Price.class.getClassLoader());
        this.expiredPromo = in.readParcelable(CountdownTimer.class.getClassLoader());
        this.favourite = in.readByte() != 0;
        this.discount = in.readInt();
        this.productForPoints = in.readByte() != 0;
        this.deliveryTimeInfo = in.readParcelable(DeliveryTimeInfo.class.getClassLoader());
        this.promoId = in.readString();
        this.soldOut = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR field by name when it unparcels a ProductSummary; newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<ProductSummary> CREATOR = new Parcelable.Creator<ProductSummary>() {
        @Override
        public ProductSummary createFromParcel(Parcel source) {
            return new ProductSummary(source);
        }

        @Override
        public ProductSummary[] newArray(int size) {
            return new ProductSummary[size];
        }
    };
}
