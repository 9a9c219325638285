/*
 * Lists what the cart logic may ask of its MvpView screen: loading, progress and error states;
 * three ways to render a CheckoutInfo with a set of selected shop ids; per-item markers keyed by
 * string id; selection flags; dialogs; and navigation to promo, checkout, address, product,
 * catalog and shop screens.
 */
package store.panda.client.presentation.screens.cartandordering;

import java.util.Set;

import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.data.model.Shop;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.delivery.model.DeliveryModel;

public interface CartView extends MvpView {

    void showNotEnoughPoints(int userPoints);

    void showProgress();

    void refreshCartItems();

    void showError(String error);

    void showRetry();

    void finishScreen();

    void showLoadingView();

    void hideProgressDialog();

    /**
     * The three showCart methods share the basket and selectedShopIds arguments and differ only in
     * the boolean flag, if any, that they add.
     */
    void showCartWithAddress(CheckoutInfo basket, boolean selectedLock, Set<String> selectedShopIds);

    void showCartWithDelivery(CheckoutInfo basket, boolean hasShops, Set<String> selectedShopIds);

    void showCart(CheckoutInfo basket, Set<String> selectedShopIds);

    void showProgressDialog();

    void hideTotalsView();

    void showContentView();

    void showItemLoading(String id);

    void showDeliveryChanged(String id);

    void navigateBack();

    void hideSelectionMenuItems();

    /**
     * Both clear methods take a string id, the same kind of key that showItemLoading and
     * showDeliveryChanged receive.
     */
    void clearQuantityPending(String id);

    void clearSelectionPending(String id);

    /**
     * All-selected and some-selected are separate setters, so the view can be told about a partial
     * selection independently.
     */
    void setAllItemsSelected(boolean allItemsSelected);

    void showClearCartDialog();

    void showNothingSelectedError();

    void showCheckoutWarning(String error);

    void showOrderSuccess(final String name);

    void showBlockingError(boolean contactVisible, String text);

    void setSomeItemsSelected(boolean someItemsSelected);

    void showTotalsView();

    void openPromoScreen();

    void openCheckoutScreen();

    void openAddressCreateScreen();

    void openAddressListScreen();

    /**
     * This is the only method that returns a value, so the screen mode flows from the view back to
     * its caller as an int.
     */
    int getScreenMode();

    void showPaymentError();


    void openProductScreen(ProductParams productParams);

    void showDeliveryDetails(DeliveryModel deliveryModel);

    void openCatalog();

    void openShop(Shop shop);
}
