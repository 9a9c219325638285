package store.panda.client.presentation.screens.cartandordering;

public interface CartSelectionListener {
    /**
     * Every value but the checked state arrives as a String.
     */
    void setProductSelected(String id, String promoId, String productVariantId, String productId, String currency, boolean isChecked, String warehouseId);

    void setShopSelected(String shopId, boolean isChecked);
}
