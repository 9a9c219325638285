/*
 * A generic slot that pairs a string type tag with content of type T; the TYPE constants give tag
 * values, and both parts can be set at construction or later through setters.
 */
package store.panda.client.data.model;

public class Insertion<T> {

    public static final String TYPE_BANNER = "banner";
    public static final String TYPE_ADVERT_BANNER_MANUAL = "advert_banner_manual";
    public static final String TYPE_ADVERT_BANNER_AUTO = "advert_banner_auto";
    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_LANDING = "landing";
    public static final String TYPE_BEST_BRANDS = "best_brands";
    public static final String TYPE_BRAND = "brand";
    /**
     * Unlike the other tags, this value and TYPE_CATEGORY's start with local_, so they differ from
     * their constant names.
     */
    public static final String TYPE_SEARCH_TOTALS = "local_search_totals";
    public static final String TYPE_CATEGORY = "local_category";
    public static final String TYPE_PRODUCT_OF_AN_HOUR = "product_of_an_hour";
    public static final String TYPE_PRODUCT_OF_A_DAY = "product_of_a_day";
    public static final String TYPE_DISCOUNT_INFO = "discount_info";
    public static final String TYPE_REVIEW = "review";
    public static final String TYPE_BEST_OFFERS = "best_offers";
    /**
     * This value and the next are best_shops and best_products_for_points, so tags match on these
     * strings, not on the top wording in the names.
     */
    public static final String TYPE_TOP_SHOPS = "best_shops";
    public static final String TYPE_TOP_PRODUCTS_FOR_POINTS = "best_products_for_points";
    public static final String TYPE_DISCOUNT_PRODUCTS_BANNER = "discount_products_banner";
    public static final String TYPE_FAST_DELIVERY = "fast_delivery";

    private String type;
    private T content;

    /**
     * Leaves type and content null until the setters run.
     */
    public Insertion() {}

    public Insertion(String type, T content) {
        this.type = type;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints type and content, using the content's own toString.
        return "Insertion{" +
                ", type='" + type + '\'' +
                ", content=" + content +
                '}';
    }

    public void setType(String type) {
        this.type = type;
    }
}
