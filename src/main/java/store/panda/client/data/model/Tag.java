/*
 * Represents one filter or sort criterion for a product query. It holds a request parameter name
 * and value, display data (title, parent title, icon URL or drawable label) and an optional
 * wrapped Parcelable domain object. Static factories build each kind (category, sort, price bound,
 * switch, filter, search, promo, shop, currency) and give it a type constant. Tags travel between
 * Android components as Parcelables; the wrapped object's class name is written first so the
 * reader can find a class loader for it. Equality and hashing cover every field, including the
 * wrapped object.
 */
package store.panda.client.data.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;
import store.panda.client.R;
import store.panda.client.presentation.util.PriceFormatter;

public class Tag<T extends Parcelable> implements Parcelable {

    public static final String REQUEST_PARAM_HAS_DISCOUNT = "hasDiscount";
    /**
     * Request parameter name shared by every sort tag; the SORT_* values below are its possible
     * values.
     */
    public static final String SORT = "sort";
    public static final String SORT_PRICE_ASC = "price_acs";
    public static final String SORT_PRICE_DESC = "price_desc";
    public static final String SORT_ORDERS_DESC = "orders_desc";
    public static final String SORT_DISCOUNT_DESC = "pandao_discount_desc";

    /**
     * Type codes stored in type. Each factory picks one, and the three sort factories share
     * TAG_SORT, so they differ only by value.
     */
    public static final int TAG_SHOP = 0;
    public static final int TAG_SEARCH_QUERY = 1;
    public static final int TAG_FOR_MAIN = 2;
    public static final int TAG_CATEGORY = 3;
    public static final int TAG_PROMO = 4;
    public static final int TAG_FAVOURITE = 5;
    public static final int TAG_CATEGORY_ALL = 6;
    public static final int TAG_CURRENCY = 14;
    public static final int TAG_SORT = 15;
    public static final int TAG_PRICE_FROM = 16;
    public static final int TAG_PRICE_TO = 17;
    public static final int TAG_FILTER = 18;
    public static final int TAG_FAST_DELIVERY = 19;
    public static final int TAG_HIGH_RATING = 20;
    public static final int TAG_HAS_DISCOUNT = 21;

    /**
     * Zero means no drawable icon; the eight-argument constructor passes this value.
     */
    public static final int DEFAULT_EMPTY_ICON_LABEL = 0;

    // Class name of the wrapped object, parcelled so its class loader can be found when reading it back
    private String classNameToMakeParcelableGreatAgain;
    /**
     * Optional domain object the tag was built from, such as a category, filter, price, promo,
     * shop or currency. It is null for plain switches, sorts and search tags.
     */
    private T object;
    private String iconUrl;
    private int type;
    private String requestParamTitle;
    private String requestParamValue;
    private String title;
    private String parentTitle;
    /**
     * Among the factories, only createShopTag passes false.
     */
    private boolean deletable = true;
    /**
     * Drawable resource id for a sort-direction icon, or DEFAULT_EMPTY_ICON_LABEL.
     */
    private int tagIconLabel;

    /**
     * The category id becomes the value and the root category name becomes the parent title. The
     * id "rootAllProducts" gets an empty parameter name instead of "categoryId".
     */
    public static Tag createCategoryTag(Category category) {
        return new Tag<>(
                TAG_CATEGORY,
                category.getId().equals("rootAllProducts") ? "" : "categoryId",
                category.getId(),
                category.getTitle(),
                category.getRootCategoryName(),
                category.getIcon(),
                true,
                category);
    }

    /**
     * Builds the same fields as createCategoryTag but with type TAG_CATEGORY_ALL, so getType can
     * tell the two apart while both send the same parameter.
     */
    public static Tag createCategoryAllTag(Category category) {
        return new Tag<>(
                TAG_CATEGORY_ALL,
                category.getId().equals("rootAllProducts") ? "" : "categoryId",
                category.getId(),
                category.getTitle(),
                category.getRootCategoryName(),
                category.getIcon(),
                true,
                category);
    }

    /**
     * Switch tag that sends forMain=true with a localized title and no wrapped object.
     */
    public static Tag createForMainTag(Context context) {
        return new Tag<>(
                TAG_FOR_MAIN,
                "forMain",
                "true",
                context.getString(R.string.tag_for_main),
                null,
                null,
                true,
                null
        );
    }

    /**
     * Example: asc=true gives the value SORT_PRICE_ASC with the ic_sortup icon, and asc=false
     * gives SORT_PRICE_DESC with ic_sortdown. Both use type TAG_SORT and the parameter sort.
     */
    public static Tag createPriceSortTag(Context context, boolean asc) {
        String title;
        String tagValue;
        int iconLabel;
        if (asc) {
            title = context.getString(R.string.filters_price_acs_title);
            tagValue = SORT_PRICE_ASC;
            iconLabel = R.drawable.ic_sortup;
        } else {
            title = context.getString(R.string.filters_price_desc_title);
            tagValue = SORT_PRICE_DESC;
            iconLabel = R.drawable.ic_sortdown;
        }
        return new Tag<>(
                TAG_SORT,
                SORT,
                tagValue,
                title,
                null,
                null,
                true,
                null,
                iconLabel
        );
    }

    /**
     * Switch tag that sends fastDelivery=true; String.valueOf(true) yields the text true.
     */
    public static Tag createFastDeliveryTag(Context context) {
        return new Tag<>(
                TAG_FAST_DELIVERY,
                "fastDelivery",
                String.valueOf(true),
                context.getString(R.string.tag_title_fast_delivery),
                null,
                null,
                true,
                null
        );
    }

    /**
     * Sorts by orders descending. Unlike the other two sort factories it passes no icon, so
     * tagIconLabel stays DEFAULT_EMPTY_ICON_LABEL.
     */
    public static Tag createOrdersSortTag(Context context) {
        return new Tag<>(
                TAG_SORT,
                SORT,
                SORT_ORDERS_DESC,
                context.getString(R.string.filters_orders_desc_title),
                null,
                null,
                true,
                null
        );
    }

    /**
     * Sorts by discount descending and shows the ic_sortdown icon.
     */
    public static Tag createDiscountSortTag(Context context) {
        return new Tag<>(
                TAG_SORT,
                SORT,
                SORT_DISCOUNT_DESC,
                context.getString(R.string.filters_orders_discount_title),
                null,
                null,
                true,
                null,
                R.drawable.ic_sortdown
        );
    }

    public static Tag createHighRatingTag(Context context) {
        return new Tag<>(
                TAG_HIGH_RATING,
                "highRating",
                String.valueOf(true),
                context.getString(R.string.tag_title_high_rating),
                null,
                null,
                true,
                null
        );
    }


    /**
     * Switch tag that sends hasDiscount=true, taking its parameter name from
     * REQUEST_PARAM_HAS_DISCOUNT.
     */
    public static Tag createHasDiscountTag(Context context) {
        return new Tag<>(
                TAG_HAS_DISCOUNT,
                REQUEST_PARAM_HAS_DISCOUNT,
                String.valueOf(true),
                context.getString(R.string.tag_title_has_discount),
                null,
                null,
                true,
                null
        );
    }

    public static Tag createMinPriceTag(Context context, Price price) {
        // Floors the price to a whole amount before encoding, so 12.99 is sent as 12, while the
        // title formats the full Price.
        int priceValue = (int) Math.floor(price.getPrice());
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged; the tag is still built from whatever the object holds by
        // then.
        try {
            jsonObject.put("currency", price.getCurrency());
            jsonObject.put("price", priceValue);
        } catch (JSONException e) {
            Timber.e(e);
        }
        // The value is the JSON text holding the currency and the floored price, while the
        // unrounded Price is kept as the wrapped object.
        return new Tag<>(
                TAG_PRICE_FROM,
                "priceFrom",
                jsonObject.toString(),
                context.getString(R.string.filters_price_from) + " " + PriceFormatter.formatPrice(price, context),
                null,
                null,
                true,
                price
        );
    }

    /**
     * Mirrors createMinPriceTag but uses the parameter priceTo, type TAG_PRICE_TO and the price-to
     * label.
     */
    public static Tag createMaxPriceTag(Context context, Price price) {
        int priceValue = (int) Math.floor(price.getPrice());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("currency", price.getCurrency());
            jsonObject.put("price", priceValue);
        } catch (JSONException e) {
            Timber.e(e);
        }
        return new Tag<>(
                TAG_PRICE_TO,
                "priceTo",
                jsonObject.toString(),
                context.getString(R.string.filters_price_to) + " " + PriceFormatter.formatPrice(price, context),
                null,
                null,
                true,
                price
        );
    }

    /**
     * Encodes the filter as a quoted key and a one-element JSON array of its id. Key color with id
     * 5 gives the parameter name "color" and the value ["5"].
     */
    public static Tag createFilterTag(BooleanFilter filter) {
        return new Tag<>(
                TAG_FILTER,
                "\"" + filter.getKey() + "\"",
                "[\"" + filter.getId() + "\"]",
                filter.getTitle(),
                null,
                null,
                true,
                filter
        );
    }

    /**
     * The raw query is the value, and the title wraps it in single quotes, so the query shoes
     * shows as 'shoes'.
     */
    public static Tag createSearchTag(String query) {
        return new Tag<>(
                TAG_SEARCH_QUERY,
                "searchQuery",
                query,
                "'" + query + "'",
                null,
                null,
                true,
                null
        );
    }

    /**
     * Uses the promo id as the value and the promo image as the icon URL.
     */
    public static Tag createPromoTag(Promo promo) {
        return new Tag<>(
                TAG_PROMO,
                "promoId",
                promo.getPromoId(),
                promo.getTitle(),
                null,
                promo.getImage(),
                true,
                promo
        );
    }

    /**
     * The one factory that passes deletable=false; the shop icon becomes the icon URL.
     */
    public static Tag createShopTag(Shop shop) {
        return new Tag<>(
                TAG_SHOP,
                "shopId",
                shop.getId(),
                shop.getTitle(),
                null,
                shop.getIcon(),
                false,
                shop
        );
    }

    /**
     * Leaves title null and puts the currency title in parentTitle, with the currency code as the
     * value.
     */
    public static Tag createCurrencyTag(Currency currency) {
        return new Tag<>(
                TAG_CURRENCY,
                "currency",
                currency.getCode(),
                null,
                currency.getCurrencyTitle(),
                null,
                true,
                currency
        );
    }

    /**
     * Delegates with DEFAULT_EMPTY_ICON_LABEL, so tags built here carry no drawable icon.
     */
    public Tag(int type, String requestParamTitle, String requestParamValue, String title,
               String parentTitle, String iconUrl, boolean deletable, T object) {
        this(type, requestParamTitle, requestParamValue, title, parentTitle, iconUrl, deletable, object, DEFAULT_EMPTY_ICON_LABEL);
    }

    public Tag(int type, String requestParamTitle, String requestParamValue, String title,
               String parentTitle, String iconUrl, boolean deletable, T object, int tagIconLabel) {
        this.type = type;
        this.requestParamTitle = requestParamTitle;
        this.requestParamValue = requestParamValue;
        this.title = title;
        this.parentTitle = parentTitle;
        this.deletable = deletable;
        this.iconUrl = iconUrl;
        this.object = object;
        this.tagIconLabel = tagIconLabel;

        // Recording the class name here is what makes writeToParcel include the object. A null
        // object leaves the name null, so nothing is written for it.
        if (object != null) classNameToMakeParcelableGreatAgain = object.getClass().getName();
        // Because T is bounded by Parcelable, only raw uses of Tag can reach this with a
        // non-Parcelable object, and those calls fail here at construction.
        if (object != null && !(object instanceof Parcelable))
            throw new IllegalStateException("Object must be Parcelable");
    }

    public int getType() {
        return type;
    }

    public String getRequestParamTitle() {
        return requestParamTitle;
    }

    public String getRequestParamValue() {
        return requestParamValue;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.parentTitle = parentTitle;
    }

    /**
     * Returns Object rather than T, so callers cast to the type they expect, such as Category or
     * BooleanFilter.
     */
    public Object getObject() {
        return object;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getTagIconLabel() {
        return tagIconLabel;
    }

    /**
     * Reads in the order writeToParcel writes: class name, icon URL, type, parameter name and
     * value, title, parent title, deletable byte, optional object, icon label.
     */
    protected Tag(Parcel in) {
        classNameToMakeParcelableGreatAgain = in.readString();
        iconUrl = in.readString();
        type = in.readInt();
        requestParamTitle = in.readString();
        requestParamValue = in.readString();
        title = in.readString();
        parentTitle = in.readString();
        deletable = in.readByte() != 0;
        // The object is in the parcel only when a class name was written. Class.forName supplies
        // the class loader that readParcelable needs for app classes.
        if (classNameToMakeParcelableGreatAgain != null) {
            try {
                Class<?> klass = Class.forName(classNameToMakeParcelableGreatAgain);
                object = in.readParcelable(klass.getClassLoader());
            } catch (ClassNotFoundException e) {
                Timber.e(e);
            }
        }
        tagIconLabel = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        // Compares every field, including the wrapped object, so two tags with equal parameters
        // but different titles or icons are not equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tag tag = (Tag) o;

        if (type != tag.type) return false;
        if (tagIconLabel != tag.tagIconLabel) return false;
        if (deletable != tag.deletable) return false;
        if (classNameToMakeParcelableGreatAgain != null ? !classNameToMakeParcelableGreatAgain.equals(tag.classNameToMakeParcelableGreatAgain) : tag.classNameToMakeParcelableGreatAgain != null)
            return false;
        if (iconUrl != null ? !iconUrl.equals(tag.iconUrl) : tag.iconUrl != null) return false;
        if (requestParamTitle != null ? !requestParamTitle.equals(tag.requestParamTitle) : tag.requestParamTitle != null)
            return false;
        if (requestParamValue != null ? !requestParamValue.equals(tag.requestParamValue) : tag.requestParamValue != null)
            return false;
        if (title != null ? !title.equals(tag.title) : tag.title != null) return false;
        if (parentTitle != null ? !parentTitle.equals(tag.parentTitle) : tag.parentTitle != null)
            return false;
        return object != null ? object.equals(tag.object) : tag.object == null;

    }

    @Override
    public int hashCode() {
        // Mixes the same fields that equals compares, in the same 31-multiplier style, so equal
        // tags hash equally.
        int result = classNameToMakeParcelableGreatAgain != null ? classNameToMakeParcelableGreatAgain.hashCode() : 0;
        result = 31 * result + (iconUrl != null ? iconUrl.hashCode() : 0);
        result = 31 * result + type;
        result = 31 * result + (requestParamTitle != null ? requestParamTitle.hashCode() : 0);
        result = 31 * result + (requestParamValue != null ? requestParamValue.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (parentTitle != null ? parentTitle.hashCode() : 0);
        result = 31 * result + tagIconLabel;
        result = 31 * result + (deletable ? 1 : 0);
        result = 31 * result + (object != null ? object.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classNameToMakeParcelableGreatAgain);
        dest.writeString(iconUrl);
        dest.writeInt(type);
        dest.writeString(requestParamTitle);
        dest.writeString(requestParamValue);
        dest.writeString(title);
        dest.writeString(parentTitle);
        // Stores deletable as the byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (deletable ? 1 : 0));
        // Writes the object only when a class name exists, matching the reader's null check. The
        // trailing tagIconLabel must stay after it in both methods.
        if (classNameToMakeParcelableGreatAgain != null) {
            dest.writeParcelable(object, flags);
        }
        dest.writeInt(tagIconLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Raw Creator: unparcelled tags come back as Tag without a type argument.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
