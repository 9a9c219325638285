/*
 * Wraps each item count in a PurchaseWrapper whose first argument is always 1.
 */
package store.panda.client.domain.mapping;

import store.panda.client.data.model.ItemCount;
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseWrapper;

public class PurchaseItemMapper extends Mapper<ItemCount, PurchaseWrapper<ItemCount>> {

    @Override
    public PurchaseWrapper<ItemCount> map(ItemCount item) {
        return new PurchaseWrapper<>(1, item);
    }
}
