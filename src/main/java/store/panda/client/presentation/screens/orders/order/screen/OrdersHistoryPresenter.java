/*
 * Passes the catalog click straight on to the view; detaching does no extra work here.
 */
package store.panda.client.presentation.screens.orders.order.screen;

import store.panda.client.presentation.base.BasePresenter;

public class OrdersHistoryPresenter extends BasePresenter<OrdersHistoryView> {

    @Override
    protected void onViewDetached() {

    }
    public void onOpenCatalogClick() {
        getView().openCatalog();
    }
}
