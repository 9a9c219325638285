/*
 * Describes one line item in a cart: the variant and product ids, quantity and stock, the unit,
 * total and discount prices, review state, warehouse and selection. Its identity comes from the
 * variant id combined with the unit price's currency. initializeSinceTime records the current time
 * into initSince.
 */
package store.panda.client.data.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CartProduct implements Identifiable {

    /**
     * Starts as an empty list. inventories has no initialiser, so getInventories can return null.
     */
    private List<ProductParameter> parameters = new ArrayList<>();

    private boolean selected;
    private long initSince; //unix timestamp in seconds
    private String currentDeliveryInfoId;

    private boolean productForPoints;
    private String productVariantId;
    private String productId;
    private String title;
    /**
     * Ordered quantity. availableAmount is stored separately, and nothing here compares the two.
     */
    private int amount;
    private String image;
    private Price singleItemprice;
    private Price totalPrice;
    private boolean mayLeaveReview;
    private Review review;

    private int discount;
    private int availableAmount;
    private ExpiredDiscount expiredDiscount;
    private String warehouseId;

    private Price startingTotalPrice;
    private Price totalDiscountPrice;
    private String promoId;
    private List<WarehouseStock> inventories;

    public Price getStartingTotalPrice() {
        return startingTotalPrice;
    }

    public Price getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public int getDiscount() {
        return discount;
    }

    public ExpiredDiscount getExpiredDiscount() {
        return expiredDiscount;
    }

    public String getPromoId() {
        return promoId;
    }

    public String getProductVariantId() {
        return productVariantId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public Price getSingleItemprice() {
        return singleItemprice;
    }

    public int getAmount() {
        return amount;
    }

    public Price getTotalPrice() {
        return totalPrice;
    }

    public List<ProductParameter> getParameters() {
        return parameters;
    }

    public String getImage() {
        return image;
    }

    public boolean isMayLeaveReview() {
        return mayLeaveReview;
    }

    public Review getReview() {
        return review;
    }

    public int getAvailableAmount() {
        return availableAmount;
    }

    public boolean isProductForPoints() {
        return productForPoints;
    }

    public void setProductForPoints(boolean productForPoints) {
        this.productForPoints = productForPoints;
    }

    public boolean isSelected() {
        return selected;
    }

    public long getInitSince() {
        return initSince;
    }

    /**
     * Needs singleItemprice to be non-null, or getCurrency throws NullPointerException. String
     * concatenation then appends the currency's string form to the variant id. A null variant id
     * becomes the literal text "null" rather than an error.
     */
    @Override
    public String getId() {
        return productVariantId + singleItemprice.getCurrency();
    }

    public List<WarehouseStock> getInventories() {
        return inventories;
    }

    public String getCurrentDeliveryInfoId() {
        return currentDeliveryInfoId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    /**
     * Whole seconds, truncated toward zero: 12,999 ms becomes 12 s. Calling this again overwrites
     * the earlier stamp.
     */
    public void initializeSinceTime() {
        initSince = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
    }


}
