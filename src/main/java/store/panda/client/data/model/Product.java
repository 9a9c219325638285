/*
 * Describes a full product, adding SKU, variants, parameters, video reviews, review count, plain
 * and HTML descriptions, shop, share link, extra images and two optional ratings to the
 * ProductSummary fields. Every field but the two ratings has a setter. The class travels through
 * Parcel, where writeToParcel and Product(Parcel) must stay in step with each other and with
 * ProductSummary's own parcel code, which runs first on both sides.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Product adds detail fields on top of ProductSummary. Its parcel layout is the ProductSummary
 * fields first, then the fields below, in the order writeToParcel uses.
 */
public class Product extends ProductSummary implements Parcelable {
    private String sku;
    private List<ProductVariant> variants;
    private List<ProductParameter> parameters;
    /**
     * Written with writeList rather than writeTypedList, so each element carries its class
     * information in the parcel.
     */
    private List<VideoReview> videoReview;
    private int reviewsCount;
    private String description;
    private String descriptionHtml;
    private Shop shop;
    private String shareLink;
    private List<String> extraImages;
    /**
     * Boxed Float, so a rating can be absent; the parcel code uses writeValue and readValue so
     * that null survives the round trip.
     */
    private Float raitingOfDescription;
    private Float raitingOfDelivery;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public List<ProductVariant> getVariants() {
        return variants;
    }

    public void setVariants(List<ProductVariant> variants) {
        this.variants = variants;
    }

    public List<ProductParameter> getParametrs() {
        return parameters;
    }

    public void setParameters(List<ProductParameter> parameters) {
        this.parameters = parameters;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getShareLink() {
        return shareLink;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public void setExtraImages(List<String> extraImages) {
        this.extraImages = extraImages;
    }

    public List<String> getExtraImages() {
        return extraImages;
    }

    /**
     * Only the id is set, through ProductSummary; the lists, strings and shop here stay null,
     * reviewsCount stays 0, until setters run.
     */
    public Product(String id) {
        super(id);
    }

    public Float getRaitingOfDescription() {
        return raitingOfDescription;
    }

    public Float getRaitingOfDelivery() {
        return raitingOfDelivery;
    }

    public List<VideoReview> getVideoReview() {
        return videoReview;
    }

    @Override
    public String toString() {
        return "Product{" +
                "sku='" + sku + '\'' +
                ", variants=" + variants +
                ", parameters=" + parameters +
                ", videoReview=" + videoReview +
                ", reviewsCount=" + reviewsCount +
                ", description='" + description + '\'' +
                ", descriptionHtml='" + descriptionHtml + '\'' +
                ", shop=" + shop +
                ", shareLink='" + shareLink + '\'' +
                ", extraImages=" + extraImages +
                ", raitingOfDescription=" + raitingOfDescription +
                ", raitingOfDelivery=" + raitingOfDelivery +
                '}';
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first, because Product(Parcel) reads them first through
        // super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.sku);
        dest.writeTypedList(this.variants);
        dest.writeTypedList(this.parameters);
        dest.writeList(this.videoReview);
        dest.writeInt(this.reviewsCount);
        dest.writeString(this.description);
        dest.writeString(this.descriptionHtml);
        // writeParcelable records the Shop class name before its fields, and writes only a null
        // marker when shop is null.
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.shareLink);
        dest.writeStringList(this.extraImages);
        // writeValue tags each Float with its type, so a null rating is written as a null value
        // rather than failing on unboxing.
        dest.writeValue(this.raitingOfDescription);
        dest.writeValue(this.raitingOfDelivery);
    }

    /**
     * Reads must mirror writeToParcel one for one, starting with ProductSummary's fields via
     * super(in).
     */
    protected Product(Parcel in) {
        super(in);
        this.sku = in.readString();
        this.variants = in.createTypedArrayList(ProductVariant.CREATOR);
        this.parameters = in.createTypedArrayList(ProductParameter.CREATOR);
        // readList fills a list it is given, so an empty one has to be created first.
        this.videoReview = new ArrayList<VideoReview>();
        in.readList(this.videoReview, VideoReview.class.getClassLoader());
        this.reviewsCount = in.readInt();
        this.description = in.readString();
        this.descriptionHtml = in.readString();
        // Shop's class loader is passed so the class name written by writeParcelable can be
        // resolved back to Shop.
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.shareLink = in.readString();
        this.extraImages = in.createStringArrayList();
        // readValue returns Object; the cast is needed because writeToParcel stored a Float or
        // null at this position.
        this.raitingOfDescription = (Float)in.readValue(Float.class.getClassLoader());
        this.raitingOfDelivery = (Float)in.readValue(Float.class.getClassLoader());
    }

    /**
     * Creator used when a parcel holds a Product; it calls the protected constructor, so the
     * superclass fields are read before the ones declared here.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
