/*
 * Cart and checkout screen. An injected presenter loads the cart and drives this fragment through
 * CartView, while the injected CartActions adapter renders the items and reports clicks, amount,
 * payment and selection events back here, mostly forwarded to the presenter. screenMode starts
 * from the arguments and is then reset by showCart (0), showOrdering (1) and showCartWithPayment
 * (2). The checkout click sends that mode along with the adapter's current selections. The view
 * flipper's children 0, 1 and 2 back the loading, content and empty states.
 */
package ru.cynetro.jin.ui.cartandordering;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ViewFlipper;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Set;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.Address;
import ru.cynetro.jin.data.model.Cart;
import ru.cynetro.jin.data.model.CartItem;
import ru.cynetro.jin.data.model.CreditCard;
import ru.cynetro.jin.data.model.DeliveryInfoRequest;
import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.data.model.Shop;
import ru.cynetro.jin.ui.addresses.addressedit.AddressEditActivity;
import ru.cynetro.jin.ui.addresses.addresslist.AddressListActivity;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.cartandordering.payment.PaymentActivity;
import ru.cynetro.jin.ui.cartandordering.viewholders.CartItemViewHolder;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.shop.ShopActivity;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.TotalsBottomView;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ViewUtils;
import ru.cynetro.jin.util.delivery.ProductFragmentProvider;

import store.panda.client.R;
import store.panda.client.analytics.AnalyticsParam;

public class CartFragment
        extends Fragment
        implements CartActions.CartClickListener,
        CartView,
        CartOperationListener,
        CartItemViewHolder.MaxAmountListener,
        SelectionChangeListener {

    /**
     * Set in onViewCreated and released and nulled in f().
     */
    Unbinder unbinder;
    /**
     * Cleared by a successful delivery-info result so that the next d() skips one reload; d() then
     * sets it back to true.
     */
    private boolean reloadOnResume = true;
    /**
     * Pushed by the presenter through setHasSelectedItems and passed back on every delete request.
     */
    boolean hasSelectedItems;
    /**
     * Pushed through setAllSelected; it is the argument of the select-all click and picks the
     * clear-dialog title.
     */
    boolean isAllSelected;
    /**
     * Null until d(Bundle) inflates the menu, which is why hideMenuItems checks for null.
     */
    MenuItem selectAllMenuItem;
    MenuItem deleteItemsMenuItem;
    ProgressDialog progressDialog;

    @Inject
    CartPresenter presenter;

    @Inject
    CartActions adapter;
    @Inject
    ProductFragmentProvider deliveryInfoHelper;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.cartRecyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.totalsBottomView)
    TotalsBottomView totalsBottomView;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;
    @BindView(R.id.emptyView)
    View emptyView;

    /**
     * Holds 0, 1 or 2 as set by showCart, showOrdering or showCartWithPayment. Before any of these
     * runs it holds the argument value. The presenter reads it through getScreenMode.
     */
    int screenMode;
    /**
     * Address of the last non-null cart shown. It is sent on checkout and stays unchanged when a
     * null cart arrives.
     */
    Address address;

    /**
     * Goes through putArguments, so building the fragment also logs the transition-to-cart event.
     */
    public static CartFragment newInstance(int screenMode, boolean isWithBottomNavigation) {
        CartFragment cartFragment = new CartFragment();
        putArguments(cartFragment, screenMode, isWithBottomNavigation);
        return cartFragment;
    }

    /**
     * Logs TRANSITION_TO_CART through both logEvent and reportEvent each time it is called. It
     * then stores the mode and flag under the same keys CartActivity uses for its extras.
     */
    protected static void putArguments(Fragment fragment, int screenMode, boolean isWithBottomNavigation) {
        Analytics.logEvent(Analytics.AnalyticsEvent.TRANSITION_TO_CART, new AnalyticsParam[0]);
        Analytics.reportEvent(Analytics.AnalyticsEvent.TRANSITION_TO_CART);
        Bundle bundle = new Bundle();
        bundle.putInt(CartActivity.EXTRA_SCREEN_MODE, screenMode);
        bundle.putBoolean(CartActivity.EXTRA_IS_WITH_BOTTOM_NAVIGATION, isWithBottomNavigation);
        fragment.setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so f() can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Injects from the hosting activity, so the host must be a BaseDaggerActivity or the cast
     * fails. It attaches the presenter and then wires the menu, list, refresh, checkout and retry
     * listeners. getArguments must be non-null, as newInstance ensures. The toolbar gets activity
     * setup only when the fragment runs without bottom navigation.
     */
    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
        ((BaseDaggerActivity) getActivity())
                .activityComponent()
                .inject(this);
        presenter.attachView(this);
        if (!getArguments().getBoolean(CartActivity.EXTRA_IS_WITH_BOTTOM_NAVIGATION, true)) {
            ViewUtils.setupToolbar((Activity) getActivity(), toolbar);
        }
        screenMode = getArguments().getInt(CartActivity.EXTRA_SCREEN_MODE, 0);

        // Menu items are looked up once here and kept for the show methods and hideMenuItems.
        toolbar.inflateMenu(R.menu.menu_cart);
        deleteItemsMenuItem = toolbar.getMenu().findItem(R.id.action_delete_items);
        // Menu clicks pass the cached flags. Delete sends true as its first argument, while OK in
        // the clear dialog sends false.
        deleteItemsMenuItem.setOnMenuItemClickListener(menuItem -> {
            presenter.deleteSelectedItems(true, hasSelectedItems);
            return true;
        });
        selectAllMenuItem = toolbar.getMenu().findItem(R.id.action_select_all);
        selectAllMenuItem.setOnMenuItemClickListener(menuItem -> {
            presenter.selectAll(isAllSelected);
            return true;
        });
        // The presenter receives the argument mode before any load starts.
        presenter.setScreenMode(screenMode);

        progressDialog = DialogUtils.createProgressDialog(getContext(), getString(R.string.dialog_progress_message));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));

        // All four adapter callback types are routed to this fragment before the adapter is
        // attached to the list.
        adapter.setCartClickListener((CartActions.CartClickListener) this);
        adapter.setOperationListener((CartOperationListener) this);
        adapter.setMaxAmountListener((CartItemViewHolder.MaxAmountListener) this);
        adapter.setSelectionChangeListener((SelectionChangeListener) this);
        // Change animations are turned off on the existing animator. It is then replaced by a
        // DefaultItemAnimator that also has change animations off, so refreshed rows do not
        // animate.
        RecyclerView.ItemAnimator currentAnimator = recyclerView.getItemAnimator();
        if (currentAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) currentAnimator).setSupportsChangeAnimations(false);
        }
        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setAdapter(adapter);

        // Разделитель настраивается, но к списку не добавляется
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.divider_white_three);
        divider.setDrawable(drawable);

        toolbar.setNavigationOnClickListener(v -> presenter.onNavigationClick());
        // The swipe spinner is hidden immediately, before loadCart is called.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            presenter.loadCart();
        });
        // Checkout sends the current screenMode plus the adapter's selected item ids, card,
        // delivery options, card holder, payment type and email, with the address cached from the
        // last shown cart.
        totalsBottomView.setOnClickListener(v -> presenter.onCheckoutClick(screenMode, adapter.getSelectedItemIds(),
                adapter.getSelectedCard(), adapter.getDeliveryOptions(), adapter.getCardHolder(),
                adapter.getPaymentType(), address, adapter.getEmail()));
        buttonRetry.setOnClickListener(v -> presenter.loadCart());
    }

    /**
     * Reloads the cart on each call, except once right after a delivery-info result. In that case
     * it only resets the flag.
     */
    @Override
    public void d() {
        super.d();
        if (reloadOnResume) {
            presenter.loadCart();
        } else {
            reloadOnResume = true;
        }
    }

    /**
     * Hands the adapter's selected item ids to the presenter.
     */
    @Override
    public void w() {
        super.w();
        presenter.saveSelectedItems(adapter.getSelectedItemIds());
    }

    /**
     * Detaches the presenter before super and clears the view bindings after it.
     */
    @Override
    public void f() {
        presenter.detachView();
        super.f();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches onDeliveryInfoClick. On success, the parsed item id is looked up
        // in the adapter and sent to the presenter with the chosen delivery info, and
        // reloadOnResume is cleared so the next d() skips its reload.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            reloadOnResume = false;
            ProductFragmentProvider.Result result = deliveryInfoHelper.parseResult(data);
            presenter.onDeliveryInfoSelected(adapter.findItem(result.getItemId()), result.getDeliveryInfo());
        }
    }

    @Override
    public void onMaxAmountReached() {
        DialogUtils.createInfoDialog(getContext(),
                getString(R.string.cart_max_items_title),
                getString(R.string.cart_max_items_message), null).show();
    }

    @Override
    public void onIncreaseAmountClick(CartItem cartItem) {
        presenter.increaseAmount(cartItem);
    }

    @Override
    public void onDecreaseAmountClick(CartItem cartItem) {
        presenter.decreaseAmount(cartItem);
    }

    @Override
    public void onAmountClick(CartItem cartItem) {
        // The dialog gets the item's available amount, its current amount and 0. amountChanged
        // records whether a value was picked. If the dialog is dismissed without a pick, the
        // adapter refreshes that item's row.
        DialogUtils.createAmountDialog(getContext(), cartItem.getAvailableAmount(), cartItem.getAmount(), 0, new DialogUtils.OnAmountSelectedListener() {
            boolean amountChanged = false;

            @Override
            public void onAmountSelected(int amount) {
                amountChanged = true;
                presenter.changeAmount(cartItem, amount);
            }

            @Override
            public void onDismiss() {
                if (!amountChanged)
                    adapter.refreshItem(cartItem.getId());
            }
        }).show();
    }

    @Override
    public void onShopClick(Shop shop) {
        startActivity(ShopActivity.getStartIntent(getContext(), shop));
    }

    @Override
    public void onCartItemClick(CartItem cartItem) {
        startActivity(ProductActivity.createStartIntent(
                getContext(), new ProductActivity.ProductParams.ProductParamsBuilder()
                        .setImage(cartItem.getImage())
                        .setCurrency(cartItem.getSingleItemprice().getCurrency())
                        .setProductId(cartItem.getProductId())
                        .build())
        );
    }

    @Override
    public void onDeliveryInfoClick(DeliveryInfoRequest model) {
        // The result comes back in onActivityResult under the same request code 10.
        startActivityForResult(deliveryInfoHelper.getStartIntent(getActivity(), model), 10);
    }

    @Override
    public void onCreditCardClick(CreditCard creditCard, int position) {
        adapter.selectCard(position);
    }

    @Override
    public void onNewCardClick(int selectedPosition) {
        adapter.selectCard(selectedPosition);
    }

    @Override
    public void onAddressClick(Address address) {
        startActivityForResult(AddressListActivity.getStartIntent(getActivity(), 1), 19);
    }

    @Override
    public void onPaymentInfoChanged(String cardId, String firstName, String lastName, String patronymic, boolean saveCard, String email) {
        presenter.onPaymentInfoChanged(cardId, firstName, lastName, patronymic, saveCard, email);
    }

    @Override
    public void onPaymentOptionChanged(String cardId, boolean saveCard) {
        presenter.onPaymentOptionChanged(cardId, saveCard);
    }

    /**
     * The flipper is switched only when another child is showing. The totals bar is visible only
     * in the content state.
     */
    @Override
    public void showLoading() {
        if (viewFlipper.getDisplayedChild() != 0) {
            viewFlipper.setDisplayedChild(0);
        }
        totalsBottomView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        if (viewFlipper.getDisplayedChild() != 1) {
            viewFlipper.setDisplayedChild(1);
        }
        totalsBottomView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        if (viewFlipper.getDisplayedChild() != 2) {
            viewFlipper.setDisplayedChild(2);
        }
        totalsBottomView.setVisibility(View.GONE);
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * Errors are anchored to the list view.
     */
    @Override
    public void showError(String errorMessage) {
        ViewUtils.showMessage(recyclerView, errorMessage);
    }


    @Override
    public void refreshItem(String key) {
        adapter.refreshItem(key);
    }

    @Override
    public void removeItem(String productId) {
        adapter.removeItem(productId);
    }

    @Override
    public void showItemProgress(String key) {
        adapter.showItemProgress(key);
    }

    @Override
    public void hideItemProgress(String orderId) {
        adapter.hideItemProgress(orderId);
    }

    @Override
    public void finishScreen() {
        // Routes through the activity's back handling, while closeScreen calls finish directly.
        getActivity().onBackPressed();
    }

    @Override
    public void hideMenuItems() {
        if (deleteItemsMenuItem != null) {
            deleteItemsMenuItem.setVisible(false);
        }
        if (selectAllMenuItem != null) {
            selectAllMenuItem.setVisible(false);
        }
    }

    @Override
    public void showClearCartDialog() {
        // The title depends on isAllSelected. OK deletes with false as the first argument and the
        // cached hasSelectedItems, and Cancel does nothing.
        new AlertDialog.Builder(getContext())
                .setTitle(isAllSelected ? R.string.cart_clear_dialog_title : R.string.cart_clear_dialog_title_not_all)
                .setMessage(R.string.cart_clear_dialog_message)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> presenter.deleteSelectedItems(false, hasSelectedItems))
                .setNegativeButton(R.string.dialog_action_cancel, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void showNotEnoughPointsDialog(int points) {
        // Wraps the point count in a Price with currency POINT so PriceFormatter formats it like
        // any other price; for example, 150 points become a Price of 150 POINT inserted into the
        // message. Because the dialog is not cancelable, only OK closes it.
        Price price = new Price();
        price.setPrice(points);
        price.setCurrency("POINT");
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.ordering_title)
                .setMessage(getString(R.string.ordering_not_enough_points, PriceFormatter.format(price, getContext())))
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void showOrderLimitDialog() {
        // The limit comes from the adapter and is formatted the same way as the totals.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.ordering_order_limit_title)
                .setMessage(getString(R.string.ordering_order_limit_message, PriceFormatter.format(adapter.getOrderLimit(), getActivity())))
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {
                })
                .show();
    }

    @Override
    public void openCartFromEmpty() {
        // Opens a new CartActivity in mode 1 without bottom navigation, so that screen sets up its
        // own toolbar in d(Bundle).
        startActivity(CartActivity.getStartIntent(getContext(), 1, false));
    }

    @Override
    public void openAddressEdit() {
        startActivity(AddressEditActivity.getStartIntent(getContext(), true, new ArrayList<>(), R.string.address_edit_title_new_where_deliver));
    }

    @Override
    public void openPayment(String orderId) {
        startActivity(PaymentActivity.getStartIntent(getActivity(), orderId));
    }

    @Override
    public void showCartExpiredDialog() {
        // Not cancelable; OK triggers a fresh loadCart.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ordering_cart_expired_title)
                .setMessage(R.string.ordering_cart_expired_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> presenter.loadCart())
                .show();
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    /**
     * Forces screenMode to 0, whatever the arguments held, and menu visibility follows
     * menuVisible. A null cart leaves the list, totals and address unchanged. The totals call gets
     * true here and false in the two payment modes.
     */
    @Override
    public void showCart(Cart cartEntity, boolean menuVisible, Set<String> selectedItemIds) {
        this.screenMode = 0;

        deleteItemsMenuItem.setVisible(menuVisible);
        selectAllMenuItem.setVisible(menuVisible);

        adapter.setScreenMode(screenMode);
        toolbar.setTitle(R.string.cart_title);

        if (cartEntity != null) {
            address = cartEntity.getAddress();
            adapter.setCart(cartEntity, selectedItemIds);
            totalsBottomView.setTotals(cartEntity.getCartTotals(), true);
        }
    }

    @Override
    public void showCartWithPayment(Cart cartEntity, boolean menuVisible, Set<String> selectedItemIds) {
        // Mode 2 works like showCart, except that the adapter also receives the cart's address and
        // saved credit cards.
        this.screenMode = 2;

        deleteItemsMenuItem.setVisible(menuVisible);
        selectAllMenuItem.setVisible(menuVisible);

        adapter.setScreenMode(screenMode);
        toolbar.setTitle(R.string.cart_title);

        if (cartEntity != null) {
            address = cartEntity.getAddress();
            adapter.setCartWithPayment(cartEntity, cartEntity.getAddress(), cartEntity.getCreditCards(), selectedItemIds);
            totalsBottomView.setTotals(cartEntity.getCartTotals(), false);
        }
    }

    @Override
    public void showOrdering(Cart cartEntity, Set<String> selectedItemIds) {
        // Mode 1 always hides both menu items and fills the adapter the same way mode 2 does.
        this.screenMode = 1;

        toolbar.setTitle(R.string.ordering_title);
        adapter.setScreenMode(screenMode);

        deleteItemsMenuItem.setVisible(false);
        selectAllMenuItem.setVisible(false);

        if (cartEntity != null) {
            address = cartEntity.getAddress();
            adapter.setCartWithPayment(cartEntity, cartEntity.getAddress(), cartEntity.getCreditCards(), selectedItemIds);
            totalsBottomView.setTotals(cartEntity.getCartTotals(), false);
        }
    }

    /**
     * Only cached here; the value is read later by the select-all click and the clear-dialog
     * title.
     */
    @Override
    public void setAllSelected(boolean isAllSelected) {
        this.isAllSelected = isAllSelected;
    }

    @Override
    public void setHasSelectedItems(boolean hasSelectedItems) {
        this.hasSelectedItems = hasSelectedItems;
    }

    @Override
    public void showCartUpdatingSnackbar() {
        Snackbar.make(toolbar, R.string.cart_is_in_updating, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Returns the mode set by the last show method, or the argument value if none has run yet.
     */
    @Override
    public int getScreenMode() {
        return screenMode;
    }

    @Override
    public void showSamsungPayError() {
        // Shows the payment error string as a short toast.
        Toast.makeText(getContext(), getString(R.string.samsung_pay_payment_error), Toast.LENGTH_SHORT).show();
    }
}
