package store.panda.client.presentation.screens.orders.order.screen.container;

import store.panda.client.presentation.base.MvpView;

/**
 * The order history container as OrdersHistoryItemsPresenter drives it: progress, error, empty
 * and the tabbed list, the menu's visibility and the two screens it opens.
 */
public interface OrdersHistoryItemsView extends MvpView {

    void showStatusList();

    void setMenuVisibility(boolean visibility);

    void showProgress();

    void showNetworkError();

    void showEmptyState();

    void showOrders();

    void openCatalog();
}
