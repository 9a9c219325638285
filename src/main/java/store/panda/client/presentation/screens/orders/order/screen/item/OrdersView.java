/*
 * Lists the operations OrdersPresenter performs on its screen: list setup and clearing, header
 * rows and paged purchases, loading, progress and error states, and navigation to order, review,
 * decline, support, address and protection screens. The presenter drives each visible change of an
 * order tab through these calls. The view reports back only by calling presenter methods such as
 * loadOrders.
 */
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

    void clearList();

    /**
     * Receives the header rows, counter and banner, built before the first page loads.
     */
    void showPurchases(List<PurchaseWrapper<? extends Object>> list);

    /**
     * Receives one mapped page after each page request, possibly empty.
     */
    void showPurchasesPage(List<PurchaseWrapper<Object>> list);

    void showError(String orderId, String error);

    void setupList();

    void showLoading();

    void showProtectionInfo();

    void showLoadError();

    /**
     * Set true when delivery confirmation starts, and false again if the status check fails.
     */
    void setOrderPending(String orderId, boolean pending);

    void showPurchaseSupport(String orderId, long purchaseId);

    void showOrderDetails(String orderId);

    void showCreateReview(String orderId, int rating, boolean showPrompt);

    void removeExpiredEdits();


    void showAddressChangedDialog(Address address);

    void showConfirmReviewOnDelivery(String orderId, String targetScreen);

    void showOrder(Order item);

    void showDeclineOrderSheet(Purchase purchase, String targetScreen);

    void showChangeAddressScreen(long purchaseId, String addressId, Date editableTill);

    void showSupport(String orderId);

    void showProtectionProlongation();

    void showNoConnection();

    void removePurchaseInfo();

    /**
     * Carries the last page's offset and total so the view can request the next page.
     */
    void showPaging(PagingResult result);

    void showConfirmDeliveryError();

    void showCancelProgress();

    void showDecline(DeclineData data);

    void reloadList();

    void showCancelSuccess();

    void showStatusList();

    void hideCancelProgress();

    void showConfirmDeliveryDialog(String orderId);
}
