/*
 * Single view action: leave the history screen to open the catalog.
 */
package store.panda.client.presentation.screens.orders.order.screen;

import store.panda.client.presentation.base.MvpView;

public interface OrdersHistoryView extends MvpView {
    void openCatalog();
}
