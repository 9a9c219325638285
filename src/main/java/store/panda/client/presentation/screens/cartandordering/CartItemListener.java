package store.panda.client.presentation.screens.cartandordering;

/**
 * Callbacks for one cart line or shop row, identified only by its id.
 */
public interface CartItemListener {

    void onSelectionChangeStarted(String itemId);
    void onQuantityChangeStarted(String itemId);

}
