/*
 * Callback that receives a minimum and maximum price after option selection changes.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import store.panda.client.data.model.Price;

public interface ProductOptionsChangeListener {

    void onSelectionChanged(Price min, Price max);
}
