/*
 * Holds the checkout screen's data, filled by Gson from JSON: address, saved cards, per-shop
 * carts, totals, order count, minimum amount and points balance. Callers can put a native pay card
 * first with addAndroidPay or addSamsungPay, and either one also raises the nativePayAvaliable
 * flag. The list getters return an empty list instead of null when the JSON left the field out.
 */
package store.panda.client.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckoutInfo {
    private Address address;
    private List<CreditCard> creditCards;
    private List<Cart> shops;
    private CartTotals cartTotals;
    private int numberOfOrders;
    private long timestamp;
    private Price minimumAmount;
    /**
     * Binds the field to the JSON key isEnoughtPoints, so the Java name differs from the name on
     * the wire.
     */
    @SerializedName("isEnoughtPoints")
    private boolean enoughPoints;
    private int userPoints;
    private boolean nativePayAvaliable;

    public List<Cart> getShops() {
        if (shops == null) {
            // Collections.emptyList() is immutable, so callers must not add to the result when
            // shops was absent.
            return Collections.emptyList();
        }
        return shops;
    }

    public void addAndroidPay(String token) {
        if (creditCards == null) {
            creditCards = new ArrayList<>();
        }

        CreditCard creditCard = new CreditCard();
        creditCard.changeToAndroidPay(token);
        // Inserting at index 0 puts the native pay card ahead of any saved cards. The list is
        // created above when it was null, so this insert always has a list to work on.
        creditCards.add(0, creditCard);

        nativePayAvaliable = true;
    }

    public void addSamsungPay() {
        if (creditCards == null) {
            creditCards = new ArrayList<>();
        }

        CreditCard creditCard = new CreditCard();
        creditCard.changeToSamsungPay();
        creditCards.add(0, creditCard);

        nativePayAvaliable = true;
    }

    public boolean isNativePayAvaliable() {
        return nativePayAvaliable;
    }

    public CartTotals getCartTotals() {
        return cartTotals;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Address getAddress() {
        return address;
    }

    public boolean isEnoughPoints() {
        return enoughPoints;
    }

    public int getUserPoints() {
        return userPoints;
    }

    public List<CreditCard> getCreditCards() {
        if (creditCards == null) {
            return Collections.emptyList();
        }
        return creditCards;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public int getNumberOfOrders() {
        return numberOfOrders;
    }

    public Price getMinimumAmount() {
        return minimumAmount;
    }
}
