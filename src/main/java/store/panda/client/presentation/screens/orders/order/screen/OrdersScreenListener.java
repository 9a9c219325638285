package store.panda.client.presentation.screens.orders.order.screen;

/**
 * Implemented by the activity hosting the order history: the empty list's button asks it to open
 * the catalog.
 */
public interface OrdersScreenListener {
    void onOpenCatalogClick();
}
