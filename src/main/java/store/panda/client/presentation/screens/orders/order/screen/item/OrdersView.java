package store.panda.client.presentation.screens.orders.order.screen.item;

import java.util.Date;
import java.util.List;

import store.panda.client.data.model.Address;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.Purchase;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.orders.order.decline.DeclineData;
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseWrapper;

public interface OrdersView extends MvpView {

    void showSpinner();

    void showPurchases(List<PurchaseWrapper<? extends Object>> list);

    void showPurchasesPage(List<PurchaseWrapper<Object>> list);

    void showError(String orderId, String error);

    void showEmpty();

    void showLoading();

    void hideLoading();

    void hideEmpty();

    void showStatus(String orderId, boolean check);

    void showPurchaseSupport(String orderId, long purchaseId);

    void showOrderId(String orderId);

    void showNotification(String label, int count, boolean reset);

    void showNothing();


    void showPurchaseUpdate(Address address);

    void showOrderError(String message, String requestId);

    void showOrder(Order item);

    void showOrders(Purchase item, String orderId);

    void showDate(long timeUntilDiscount, String orderId, Date date);

    void showSupport(String orderId);

    void showDeclineDialog();

    void showNoConnection();

    void hideRefresh();

    void showPaging(PagingResult result);

    void showRetry();

    void hideRetry();

    void showDecline(DeclineData data);

    void clearList();

    void clearErrors();

    void hideTab();

    void hideError();

    void showMessage(String message);
}
