/*
 * Fragment for the shopping cart and the checkout step. It passes user actions on rows, menu
 * items, swipe refresh, the totals bar and dialogs to an injected presenter, and the presenter
 * drives the screen back through the CartView callbacks. Views are bound in onViewCreated;
 * injection, presenter attach, menu inflation and list setup follow in onActivityCreated, and
 * everything is released in onDestroyView. The adapter holds the loaded cart, its timestamp and
 * the selected card, which checkout and payment read back. The screen mode, the two selection
 * flags and the address are written by presenter callbacks and read later when the user acts.
 */
package store.panda.client.presentation.screens.cartandordering;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.data.model.Cart;
import store.panda.client.data.model.CartItem;
import store.panda.client.data.model.CartProduct;
import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.data.model.CreditCard;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.Shop;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.navigation.CatalogNavigator;
import store.panda.client.presentation.screens.addresses.addressedit.AddressEditActivity;
import store.panda.client.presentation.screens.addresses.addresslist.AddressListActivity;
import store.panda.client.presentation.screens.bonuses.promo.PromoActivity;
import store.panda.client.presentation.screens.cartandordering.payment.PaymentActivity;
import store.panda.client.presentation.screens.cartandordering.viewholders.CartItemViewHolder;
import store.panda.client.presentation.screens.delivery.DeliveryBottomSheetFragment;
import store.panda.client.presentation.screens.delivery.DeliveryVariantListener;
import store.panda.client.presentation.screens.delivery.model.DeliveryModel;
import store.panda.client.presentation.screens.delivery.model.DeliverySelection;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.util.SectionSpacingDecoration;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;
import store.panda.client.presentation.views.TotalsBottomView;

/**
 * Serves as the presenter's view, as the listener for rows, shops and max-amount events from the
 * adapter and its view holders, and as the receiver of delivery selections from the delivery
 * bottom sheet.
 */
public class CartFragment extends Fragment implements CartView,
        CartItemActions,
        CartClickListener,
        CartSelectionListener,
        CartItemViewHolder.MaxAmountListener, DeliveryVariantListener {

    /**
     * Set by the activity component's inject(this) call in onActivityCreated, so it is usable only
     * from that point until detachView in onDestroyView.
     */
    CartPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * The flipper children are used by index: 0 is loading (showLoadingView), 1 is retry
     * (showRetry) and 2 is the cart content (showContentView).
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.viewEmptyCart)
    EmptyView emptyView;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    /**
     * Tapping the totals bar starts checkout with data gathered from the adapter; hideTotalsView
     * and showTotalsView toggle the container around it.
     */
    @BindView(R.id.bottomView)
    TotalsBottomView totalsBottomView;
    @BindView(R.id.bottomViewContainer)
    View totalsBottomViewContainer;

    /**
     * Both menu items stay null until onActivityCreated inflates the menu. hideSelectionMenuItems
     * null-checks them; the showCart* methods do not.
     */
    MenuItem deleteItemsMenuItem;
    MenuItem selectAllMenuItem;

    /**
     * Assigned by the same injection as the presenter. It holds the cart, its timestamp, pending
     * rows and the selected card that onTotalsClick and showOrderSuccess read.
     */
    CartAdapter adapter;

    /**
     * Taken from the last showCart* call that had non-null checkout info. It keeps its previous
     * value when the info is null, and it is passed unchanged to onCheckoutClick.
     */
    Address address;

    /**
     * Created in onActivityCreated and dismissed in onDestroyView, so a dialog still showing does
     * not outlive the view.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the ButterKnife binding from onViewCreated. It is released and nulled in
     * onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Starts from the arguments (default 0), then is overwritten by each showCart* call. It is
     * passed to the presenter, the adapter and getScreenMode.
     */
    private int screenMode;

    /**
     * Written by setAllItemsSelected. Drives the select-all toggle and the clear dialog title.
     */
    private boolean allItemsSelected;

    /**
     * Written by setSomeItemsSelected. Passed to the presenter on delete and on clear confirmation.
     */
    private boolean someItemsSelected;

    // when false, the next onStart does not reload the cart
    private boolean reloadOnStart = true;

    private CatalogNavigator catalogNavigator;

    /**
     * Marks the screens opened from here with "cart" as their analytics source; openShop and
     * openProductScreen pass it on.
     */
    private EventAttributes analyticsScreen = EventAttributes.withSource(new EventAttributes(), "cart");

    /**
     * The caller picks the initial screen mode, whether the host shows bottom navigation, and the
     * analytics source given to handleAction.
     */
    public static CartFragment newInstance(int screenMode, boolean withBottomNavigation, String source) {
        CartFragment fragment = new CartFragment();
        putScreenArguments(fragment, screenMode, withBottomNavigation, source);
        return fragment;
    }

    /**
     * These three keys must match the ones read in onActivityCreated. If a key is missing,
     * screenMode falls back to 0 and bottom navigation to true, which means no back arrow.
     */
    protected static void putScreenArguments(Fragment fragment, int screenMode, boolean withBottomNavigation, String source) {
        Bundle args = new Bundle();
        args.putString("extra_source", source);
        args.putInt("ru.cynetro.jin.EXTRA.screenMode", screenMode);
        args.putBoolean("ru.cynetro.jin.EXTRA.isWithBottomNavigation", withBottomNavigation);
        fragment.setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here makes every @BindView field ready before onActivityCreated configures it.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a BaseDaggerActivity; any other activity makes this cast throw.
        BaseDaggerActivity baseActivity = ((BaseDaggerActivity) getActivity());
        // Injection has to come first, because presenter and adapter are used in the very next
        // steps.
        baseActivity.activityComponent().inject(this);

        // The view is attached before handleAction, so callbacks the presenter makes during that
        // call reach this fragment.
        presenter.attachView(this);

        // A back arrow is added only when the fragment runs without bottom navigation, for example
        // when opened as a standalone screen.
        if (!getArguments().getBoolean("ru.cynetro.jin.EXTRA.isWithBottomNavigation", true)) {
            UiUtils.setupBackNavigation(getActivity(), toolbar);
        }

        screenMode = getArguments().getInt("ru.cynetro.jin.EXTRA.screenMode", 0);

        // The menu is inflated here, so the two menu items below exist only from now on; the
        // showCart* callbacks dereference them.
        toolbar.inflateMenu(R.menu.menu_cart);

        deleteItemsMenuItem = toolbar.getMenu().findItem(R.id.action_delete_items);
        deleteItemsMenuItem.setOnMenuItemClickListener(this::onDeleteItemsClick);

        selectAllMenuItem = toolbar.getMenu().findItem(R.id.action_select_all);
        selectAllMenuItem.setOnMenuItemClickListener(this::onSelectAllItemClick);

        // The starting mode and the source from the arguments go to the presenter, which picks
        // what to load and show.
        presenter.handleAction(screenMode, getArguments().getString("extra_source"));

        progressDialog = DialogUtils.createProgressDialog(getContext(), getString(R.string.dialog_progress_message));

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));

        // The adapter reports back to this fragment through four roles: as its view, for shop
        // clicks, for item actions and for other actions.
        adapter.setView(this);
        adapter.setShopListener(this);
        adapter.setItemListener(this);
        adapter.setActionListener(this);

        emptyView.setEmptyAction(R.string.cart_navigate_to_catalog, this::onCatalogButtonClick);

        // Change animations are turned off so that rebinding a row after a quantity or selection
        // update does not cross-fade it. The replacement animator below is set up the same way.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The empty view carries the catalog action set above.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(defaultItemAnimator);
        // Section spacing comes from the cart_separator dimension, and a divider drawable is added
        // after the adapter is set.
        recyclerView.addItemDecoration(new SectionSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.cart_separator)));
        recyclerView.setAdapter(adapter);
        // The divider follows the layout manager's orientation, which is vertical for a
        // LinearLayoutManager built with only a context.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_white_three));
        recyclerView.addItemDecoration(dividerItemDecoration);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        swipeRefreshLayout.setOnRefreshListener(this::onRefreshSwipe);
        totalsBottomView.setOnClickListener(this::onTotalsClick);
        buttonRetry.setOnClickListener(this::onRetryButtonClick);
    }

    /**
     * The delete menu item passes true as the first argument, while the clear dialog's OK passes
     * false. Both pass the current someItemsSelected. Returning true marks the click as handled.
     */
    private boolean onDeleteItemsClick(MenuItem menuItem) {
        presenter.onAllSelectionChanged(true, someItemsSelected);
        return true;
    }

    /**
     * Sends the current allItemsSelected value; the presenter updates the flag afterwards through
     * setAllItemsSelected.
     */
    private boolean onSelectAllItemClick(MenuItem menuItem) {
        presenter.onSelectAllChanged(allItemsSelected);
        return true;
    }

    private void onCatalogButtonClick(View view) {
        presenter.openCatalog();
    }

    private void onNavigationClick(View view) {
        presenter.onBackClick();
    }

    /**
     * The swipe spinner is cleared at once, so during loadCart the only progress shown is whatever
     * the presenter reports.
     */
    private void onRefreshSwipe() {
        swipeRefreshLayout.setRefreshing(false);
        presenter.loadCart();
    }

    /**
     * Every checkout input comes from the adapter except the address field. adapter.getCart() is
     * dereferenced twice, so this click assumes a cart has already been loaded.
     */
    private void onTotalsClick(View view) {
        presenter.onCheckoutClick(screenMode, adapter.getCartTimestamp(), adapter.hasEnoughPoints(), adapter.getCart().getUserPoints(), adapter.isMinimumAmountZero(),
                adapter.getSelectedCard(), address, adapter.getCart().getCartTotals());
    }

    private void onRetryButtonClick(View view) {
        presenter.loadCart();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The presenter's timer is started on every start, before the optional reload.
        presenter.startTimer();

        // A false flag skips exactly one reload and is then reset. For example, after
        // onDeliveryResult the next onStart does not reload, but the one after it does.
        if (reloadOnStart) {
            presenter.loadCart();
        } else {
            reloadOnStart = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the presenter gets the timestamp of the cart the adapter currently holds.
        presenter.onTimeChanged(adapter.getCartTimestamp());
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are unbound, so no callback arrives while the
        // bound fields are being released.
        presenter.detachView();
        progressDialog.dismiss();
        super.onDestroyView();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 20, the promo screen started in openPromoScreen,
        // triggers a reload. Results for the address list's code 19 are not acted on here.
        if (resultCode == Activity.RESULT_OK && requestCode == 20) {
            presenter.reload();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays null if the host does not implement CatalogNavigator; openCatalog then does
        // nothing.
        if (context instanceof CatalogNavigator) {
            catalogNavigator = (CatalogNavigator) context;
        }
    }

    @Override
    public void showProgress() {
        // Progress in this form is a short snackbar anchored to the toolbar rather than the
        // blocking progress dialog.
        Snackbar.make(toolbar, R.string.cart_is_in_updating, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public int getScreenMode() {
        return screenMode;
    }

    @Override
    public void setProductSelected(String id, String promoId, String productVariantId, String productId, String currency, boolean isChecked, String warehouseId) {
        presenter.setProductSelected(id, promoId, productVariantId, productId, currency, isChecked, warehouseId);
    }

    @Override
    public void setShopSelected(String shopId, boolean isChecked) {
        presenter.setShopSelected(shopId, isChecked);
    }

    @Override
    public void showLoadingView() {
        // Each show* method switches the flipper only when a different child is displayed, so a
        // repeated call leaves the current view alone.
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
    }

    @Override
    public void showRetry() {
        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
        }
    }

    @Override
    public void showContentView() {
        if (viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showError(String message) {
        UiUtils.showSnackbar(recyclerView, message);
    }

    @Override
    public void clearQuantityPending(String itemId) {
        // The item ids passed to these methods mark rows pending in the adapter. showItemLoading
        // adds an id, and the clear and delivery-changed callbacks remove it.
        adapter.clearQuantityPending(itemId);
    }

    @Override
    public void clearSelectionPending(String itemId) {
        adapter.clearSelectionPending(itemId);
    }

    @Override
    public void showItemLoading(String itemId) {
        adapter.addPendingItem(itemId);
    }

    @Override
    public void showDeliveryChanged(String itemId) {
        adapter.removePendingItem(itemId);
    }

    @Override
    public void navigateBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void hideSelectionMenuItems() {
        if (deleteItemsMenuItem != null) {
            deleteItemsMenuItem.setVisible(false);
        }
        if (selectAllMenuItem != null) {
            selectAllMenuItem.setVisible(false);
        }
    }

    @Override
    public void showClearCartDialog() {
        // The title depends on allItemsSelected: one wording when everything is selected, another
        // when only part is.
        new AlertDialog.Builder(getContext())
                .setTitle(allItemsSelected ? R.string.cart_clear_dialog_title : R.string.cart_clear_dialog_title_not_all)
                .setMessage(R.string.cart_clear_dialog_message)
                .setPositiveButton(R.string.dialog_action_ok, this::onClearCartConfirmed)
                .setNegativeButton(R.string.dialog_action_cancel, CartFragment::onClearCartCancelClick)
                .show();
    }

    /**
     * Confirming the dialog sends false as the first argument, unlike the delete menu path, along
     * with the current partial-selection flag.
     */
    private void onClearCartConfirmed(DialogInterface dialogInterface, int i) {
        presenter.onAllSelectionChanged(false,
                someItemsSelected);
    }

    @Override
    public void showNothingSelectedError() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.cart_clear_empty_error_dialog_title)
                .setMessage(R.string.cart_clear_empty_error_dialog_message)
                .setPositiveButton(R.string.dialog_action_ok, CartFragment::onClearEmptyErrorDialogClick)
                .show();
    }

    @Override
    public void showNotEnoughPoints(int userPoints) {
        // The user's balance is wrapped in a Price with currency "POINT" so PriceFormatter can
        // format it; for example 150 becomes a Price of 150 in POINT before formatting.
        Price price = new Price();
        price.setPrice(userPoints);
        price.setCurrency("POINT");
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.ordering_title)
                .setMessage(getString(R.string.ordering_not_enough_points, PriceFormatter.formatPrice(price, getContext())))
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, CartFragment::onNotEnoughPointsDialogClick)
                .show();
    }

    @Override
    public void showCheckoutWarning(String message) {
        // The default text with the cart's minimum amount is built on every call, which needs a
        // loaded cart, but it is shown only when the message is null or empty.
        String text = getString(R.string.ordering_order_limit_message,
                PriceFormatter.formatPrice(adapter.getCart().getMinimumAmount(), getActivity()));
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.ordering_order_limit_title)
                .setMessage(TextUtils.isEmpty(message) ? text : message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, CartFragment::onOrderLimitDialogClick)
                .show();
    }

    @Override
    public void openCheckoutScreen() {
        startActivity(CartActivity.createStartIntent(getContext(), 1, false));
    }

    @Override
    public void openAddressCreateScreen() {
        // Opens address creation with an empty list and the "where to deliver" title.
        startActivity(AddressEditActivity.getStartIntent(getContext(), true, new ArrayList<>(), R.string.address_edit_title_new_where_deliver));
    }

    @Override
    public void showOrderSuccess(String orderId) {
        // The payment screen gets the order id, the product ids of every shop as one string, and
        // the cart's total sum. All of it is read from the adapter's current cart.
        startActivity(PaymentActivity.getStartIntent(getActivity(),
                orderId,
                buildItemIdsList(adapter.getCart()),
                adapter.getCart().getCartTotals().getTotalSum()));
    }

    @Override
    public void openShop(Shop shop) {
        startActivity(ShopActivity.createStartIntent(getContext(), shop, analyticsScreen));
    }

    @Override
    public void openProductScreen(ProductParams productParams) {
        startActivity(ProductActivity.createStartIntent(getContext(), productParams, analyticsScreen));
    }

    @Override
    public void showDeliveryDetails(DeliveryModel model) {
        // The sheet is shown in the child fragment manager with no second argument. This fragment
        // implements DeliveryVariantListener, so it can receive the chosen variant in
        // onDeliveryResult.
        DeliveryBottomSheetFragment deliveryBottomSheet = DeliveryBottomSheetFragment.newInstance(model, null);
        deliveryBottomSheet.show(getChildFragmentManager(), "DeliveryBottomSheetFragment");
    }

    @Override
    public void openAddressListScreen() {
        // Started with request code 19; onActivityResult ignores this code, so nothing is reloaded
        // when the address list returns.
        startActivityForResult(AddressListActivity.getStartIntent(getActivity(), 1), 19);
    }

    @Override
    public void openPromoScreen() {
        startActivityForResult(PromoActivity.createStartIntent(getActivity()), 20);
    }

    @Override
    public void showBlockingError(boolean isEmptyCart, String message) {
        // The dialog cannot be dismissed by back or an outside tap; the only way out is OK, which
        // reloads the cart.
        new AlertDialog.Builder(getActivity())
                .setTitle(isEmptyCart ? R.string.ordering_cart_empty_cart : R.string.ordering_cart_expired_title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, this::onCartExpiredConfirmed)
                .show();
    }

    @Override
    public void finishScreen() {
        getActivity().finish();
    }

    @Override
    public void showCartWithDelivery(CheckoutInfo checkoutInfo, boolean allShopsSelected, Set<String> outdatedCartCookies) {
        // The delivery form uses mode 0 and shows the selection menu items only when
        // allShopsSelected is true. Unlike the other two forms, it updates the existing adapter
        // data with updateCart instead of rebuilding the rows.
        screenMode = 0;

        deleteItemsMenuItem.setVisible(allShopsSelected);
        selectAllMenuItem.setVisible(allShopsSelected);
        adapter.setPaymentMode(screenMode);
        toolbar.setTitle(R.string.cart_title);

        // With null info, only the mode, menu and title change; the address, rows and totals from
        // the previous call stay.
        if (checkoutInfo != null) {
            address = checkoutInfo.getAddress();
            adapter.updateCart(checkoutInfo, outdatedCartCookies);
            totalsBottomView.setTotals(checkoutInfo.getCartTotals());
        }
    }

    @Override
    public void showCartWithAddress(CheckoutInfo checkoutInfo, boolean allShopsSelected, Set<String> outdatedCartCookies) {
        // Mode 2 shows the same cart title and menu rules as mode 0, but rebuilds the rows with
        // buildItems.
        screenMode = 2;

        deleteItemsMenuItem.setVisible(allShopsSelected);
        selectAllMenuItem.setVisible(allShopsSelected);
        adapter.setPaymentMode(screenMode);
        toolbar.setTitle(R.string.cart_title);

        if (checkoutInfo != null) {
            address = checkoutInfo.getAddress();
            adapter.buildItems(checkoutInfo, outdatedCartCookies, false);
            totalsBottomView.setTotals(checkoutInfo.getCartTotals());
        }
    }

    @Override
    public void showCart(CheckoutInfo checkoutInfo, Set<String> outdatedCartCookies) {
        // Mode 1 switches to the ordering title and hides both selection menu items whatever the
        // selection is.
        screenMode = 1;

        toolbar.setTitle(R.string.ordering_title);
        adapter.setPaymentMode(screenMode);
        deleteItemsMenuItem.setVisible(false);
        selectAllMenuItem.setVisible(false);

        if (checkoutInfo != null) {
            address = checkoutInfo.getAddress();
            adapter.buildItems(checkoutInfo, outdatedCartCookies, false);
            totalsBottomView.setTotals(checkoutInfo.getCartTotals());
        }
    }

    @Override
    public void setAllItemsSelected(boolean allItemsSelected) {
        this.allItemsSelected = allItemsSelected;
    }

    @Override
    public void setSomeItemsSelected(boolean someItemsSelected) {
        this.someItemsSelected = someItemsSelected;
    }

    @Override
    public void refreshCartItems() {
        adapter.notifyCartItemsChanged();
    }

    @Override
    public void hideTotalsView() {
        // The whole container is hidden, not just the totals view, so its space is freed as well.
        totalsBottomViewContainer.setVisibility(View.GONE);
    }

    @Override
    public void showTotalsView() {
        totalsBottomViewContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void increaseItem(CartProduct item) {
        presenter.increaseQuantity(item);
    }

    @Override
    public void decreaseItem(CartProduct item) {
        presenter.decreaseQuantity(item);
    }

    @Override
    public void onItemDetailsClicked(final CartProduct item) {

        // The picker is seeded from the item's available and current amounts. On a chosen value,
        // the presenter gets both the new value and the amount the item had when the dialog
        // opened.
        DialogUtils.createNumberPickerDialog(getContext(), item.getAvailableAmount(), item.getAmount(), 0,
                                             new DialogUtils.NumberPickerListener() {

                                                 // Set only on a chosen value. Dismissal without a
                                                 // choice clears the pending quantity, so a confirmed one
                                                 // is not undone.
                                                 boolean confirmed = false;

                                                 @Override
                                                 public void onValueSelected(int value) {
                                                     confirmed = true;
                                                     presenter.setQuantity(item, value, item.getAmount());
                                                 }

                                                 @Override
                                                 public void onDismissed() {
                                                     if (!confirmed) {
                                                         adapter.clearQuantityPending(item.getId());
                                                     }
                                                 }
                                             })
                                .show();
    }

    @Override
    public void refresh() {
        // A row reports that its discount expired, and the presenter handles it.
        presenter.onDiscountExpired();
    }

    @Override
    public void onShopClick(Shop shop) {
        presenter.openShop(shop);
    }

    @Override
    public void onMaxAmountReached() {
        // A plain alert with no listener; it only informs and changes nothing in the cart.
        DialogUtils.createAlertDialog(getContext(),
                                      getString(R.string.cart_max_items_title),
                                      getString(R.string.cart_max_items_message),
                                      null)
                .show();
    }

    @Override
    public void onCartItemClick(CartProduct cartProduct) {
        presenter.showProductInfo(cartProduct);
    }

    @Override
    public void onDeliveryClick(CartItem cartItem) {
        presenter.showDeliveryChoice(cartItem);
    }

    @Override
    public void onCreditCardClick(CreditCard creditCard) {
        // Clicking a card and editing it both just select it in the adapter; onTotalsClick later
        // reads it through getSelectedCard.
        adapter.selectCreditCard(creditCard);
    }

    @Override
    public void onCreditCardEdit(CreditCard creditCard) {
        adapter.selectCreditCard(creditCard);
    }

    @Override
    public void onAddressClick(Address addressModel) {
        presenter.onAddressClick(addressModel);
    }

    @Override
    public void onPromocodeClick() {
        presenter.openPromo();
    }

    @Override
    public void showPaymentError() {
        // Payment errors appear as a short toast instead of a snackbar or dialog.
        Toast.makeText(getContext(), getString(R.string.samsung_pay_payment_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openCatalog() {
        // Does nothing when the host activity is not a CatalogNavigator.
        if (catalogNavigator != null) {
            catalogNavigator.navigateToCatalog();
        }
    }

    @Override
    public void onDeliveryResult(DeliverySelection deliverySelection) {
        // The flag is cleared before the change is sent, so the next onStart does not reload the
        // cart over the delivery change.
        reloadOnStart = false;
        // The cart item is looked up by the selection's item id.
        presenter.changeDelivery(adapter.findCartItem(deliverySelection.getItemId()), deliverySelection);
    }

    /**
     * These dialog handlers are empty on purpose: an AlertDialog button closes the dialog by
     * itself, so no further action is needed.
     */
    private static void onOrderLimitDialogClick(DialogInterface dialog, int which) {

    }

    private static void onNotEnoughPointsDialogClick(DialogInterface dialog, int which) {

    }

    private static void onClearEmptyErrorDialogClick(DialogInterface dialog, int which) {

    }

    private static void onClearCartCancelClick(DialogInterface dialog, int which) {

    }

    // product ids of all shops, formatted as "[id1, id2]"
    private String buildItemIdsList(CheckoutInfo cart) {
        final List<String> ids = new ArrayList<>();
        for (Cart shop : cart.getShops()) {
            for (CartProduct cartItem : shop.getCartItemList()) {
                ids.add(cartItem.getProductId());
            }
        }

        // The id list keeps shop order and keeps duplicates. Shops with p1, p2 and then p3 give
        // "[p1, p2, p3]", and a cart with no products gives "[]".
        return "[" + TextUtils.join(", ", ids) + "]";
    }

    /**
     * The blocking-error dialog leads straight to a fresh loadCart, so the screen shows the cart
     * the server currently holds.
     */
    private void onCartExpiredConfirmed(DialogInterface dialog, int which) {
        presenter.loadCart();
    }
}
