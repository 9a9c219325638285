package store.panda.client.presentation.screens.cartandordering;

public interface CartView2 {
    /**
     * Every summary value arrives as a String, including the count.
     */
    void showOrderSummary(String count, String price, String delivery, String discount, String total, boolean discountVisible, String note);

    void setCheckoutEnabled(String message, boolean enabled);
}
