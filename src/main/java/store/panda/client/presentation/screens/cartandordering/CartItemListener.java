package store.panda.client.presentation.screens.cartandordering;

/**
 * Callbacks for one cart line, identified only by its product id.
 */
public interface CartItemListener {

    void onItemUpdated(String productId);
    void onItemRemoved(String productId);

}
