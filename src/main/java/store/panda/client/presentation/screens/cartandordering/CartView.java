package store.panda.client.presentation.screens.cartandordering;

import java.util.Set;

import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.data.model.Shop;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.delivery.model.DeliveryModel;

public interface CartView extends MvpView {

    void showStockLimit(int maxQuantity);

    void showProgress();

    void showRefreshing();

    void showError(String error);

    void showRetry();

    void showCartLoading();

    void hideProgressBar();

    void hideCartItems();

    /**
     * The second argument receives whether the cart has any shops. The basket and id set may be
     * null when the delivery option is changed.
     */
    void showCartWithAddress(CheckoutInfo basket, boolean selectedLock, Set<String> selectedShopIds);

    void showCartWithDelivery(CheckoutInfo basket, boolean hasShops, Set<String> selectedShopIds);

    void showCart(CheckoutInfo basket, Set<String> selectedShopIds);

    void showCartEmpty();

    void hideLoading();

    void hideProgress();

    void showItemLoading(String id);

    void showDeliveryChanged(String id);

    void showUnselectProgress();

    void showSelectionRequired();

    void showRemovedItem(String id);

    void showItemSelected(String id);

    void setLoading(boolean enable);

    void showPaymentOptions();

    void showCheckout();

    /**
     * A null message is passed when there is no server text to show.
     */
    void showCheckoutWarning(String error);

    void showOrderSuccess(final String name);

    /**
     * contactVisible is true only for error code 105.
     */
    void showBlockingError(boolean contactVisible, String text);

    void setAllSelected(boolean select);

    void showAllShopsSelected();

    void showEmptyCart();

    void showCartUpdated();

    void showCheckoutFailed();

    void showCartUnavailable();

    /**
     * A value of 1 makes the presenter render only the selected items.
     */
    int getSelectedCount();

    void showPaymentError();


    void showItemViewModel(ProductParams item);

    void showDeliveryDetails(DeliveryModel deliveryModel);

    void showFooter();

    void showBanner(Shop shop);
}
