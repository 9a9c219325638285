/*
 * Holds a cart's monetary summary: sums for products, delivery, discounts, points products and
 * points reward, the overall total, and original and starting variants of some of these. It also
 * holds two product counts. Only the original sums, the products sum and the two counts have
 * setters; the other fields are filled elsewhere. currency and price have no accessors here.
 */
package store.panda.client.data.model;

public class CartTotals {

    private String currency;
    private Price deliverySum;
    private Price discountsSum;

    private Price originalDeliverySum;
    private Price originalProductsSum;
    private Price productsSum;
    private Price originalTotalSum;

    /**
     * Two separate product counts, each with its own setter. Nothing in this class derives one
     * from the other or keeps them in step.
     */
    private int realNumberOfProducts;
    private int numberOfProducts;
    private Price pointsProductsSum;
    private Price pointsRewardSum;
    private float price;
    private Price totalSum;
    private Price startingOriginalTotalSum;

    public int getNumberOfProducts() {
        return numberOfProducts;
    }

    public Price getProductsSum() {
        return productsSum;
    }

    public Price getOriginalTotalSum() {
        return originalTotalSum;
    }

    /**
     * Setters mutate this object in place, so every holder of the same instance sees the new
     * value.
     */
    public void setOriginalTotalSum(Price originalTotalSum) {
        this.originalTotalSum = originalTotalSum;
    }

    public Price getOriginalProductsSum() {
        return originalProductsSum;
    }

    public Price getOriginalDeliverySum() {
        return originalDeliverySum;
    }

    public void setOriginalProductsSum(Price originalProductsSum) {
        this.originalProductsSum = originalProductsSum;
    }

    public void setOriginalDeliverySum(Price originalDeliverySum) {
        this.originalDeliverySum = originalDeliverySum;
    }

    public void setNumberOfProducts(int numberOfProducts) {
        this.numberOfProducts = numberOfProducts;
    }

    public void setProductsSum(Price productsSum) {
        this.productsSum = productsSum;
    }

    public Price getDeliverySum() {
        return deliverySum;
    }

    public Price getTotalSum() {
        return totalSum;
    }

    public Price getPointsProductsSum() {
        return pointsProductsSum;
    }

    public Price getPointsRewardSum() {
        return pointsRewardSum;
    }

    public Price getStartingOriginalTotalSum() {
        return startingOriginalTotalSum;
    }

    public void setRealNumberOfProducts(int realNumberOfProducts) {
        this.realNumberOfProducts = realNumberOfProducts;
    }

    public int getRealNumberOfProducts() {
        return realNumberOfProducts;
    }

    public Price getDiscountsSum() {
        return discountsSum;
    }
}
