/*
 * Callbacks for acting on a CartProduct: increasing or decreasing it, opening its details, and
 * refreshing.
 */
package store.panda.client.presentation.screens.cartandordering;

import store.panda.client.data.model.CartProduct;

public interface CartItemActions {
    void increaseItem(CartProduct product);

    void decreaseItem(CartProduct product);

    void onItemDetailsClicked(CartProduct item);

    void refresh();
}
