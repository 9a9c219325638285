/*
 * Shows one tab of the order history as a paged list inside a ViewFlipper, acting as the
 * OrdersView for OrdersPresenter. The tab is the OrderHistoryType stored by newInstance and read
 * back in onViewCreated, and it is passed with most presenter calls. onActivityCreated injects the
 * presenter and adapter, attaches the view and requests the tab's data. Updates come back through
 * the OrdersView overrides. Row events reach the presenter through OrdersBinderCallbacks, and the
 * review, protection and address screens report back through onActivityResult. Views must be bound
 * before injection runs, because onTabSelected is handed recyclerViewOrders.
 */
package store.panda.client.presentation.screens.orders.order.screen.item;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.Address;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.Purchase;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.delegates.binder.OrderItemCallbacks;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.addresses.changeaddress.ChangePurchaseAddressActivity;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.orders.details.screen.OrderDetailsActivity;
import store.panda.client.presentation.screens.orders.order.decline.DeclineOrderBottomSheetFragment;
import store.panda.client.presentation.screens.orders.order.decline.DeclineData;
import store.panda.client.presentation.screens.orders.order.delivery.ConfirmReviewOnDeliveryBottomSheetFragment;
import store.panda.client.presentation.screens.orders.order.statuses.OrderStatusListBottomSheetFragment;
import store.panda.client.presentation.screens.orders.order.view.model.OrderConfirmModel;
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseAdapter;
import store.panda.client.presentation.screens.orders.order.view.purchase.PurchaseWrapper;
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType;
import store.panda.client.presentation.screens.orders.protection.OrdersWithAvailableProtectionProlongationActivity;
import store.panda.client.presentation.screens.orders.protection.ProtectionInfoBottomSheetFragment;
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewActivity;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.EmptyRecyclerView;
import store.panda.client.presentation.views.EmptyView;

public class OrdersFragment extends Fragment implements OrdersView {

    /**
     * Request codes let onActivityResult tell the launched screens apart, so the three values must
     * stay distinct.
     */
    private static final int REQUEST_REVIEW = 321;
    private static final int REQUEST_PROTECTION = 322;
    private static final int REQUEST_ADDRESS = 323;

    @BindView(R.id.viewRoot) View viewRoot;
    @BindView(R.id.viewFlipperOrders) ViewFlipper viewFlipperOrders;
    @BindView(R.id.recyclerViewOrders) EmptyRecyclerView recyclerViewOrders;
    @BindView(R.id.viewEmptyOrders) EmptyView viewEmptyOrders;
    @BindView(R.id.swipeRefresh) SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.buttonRetry) Button buttonRetry;

    @Inject OrdersPresenter presenter;
    @Inject PurchaseAdapter adapter;
    private Unbinder unbinder;
    /**
     * Stays null until onViewCreated, so presenter calls made earlier would pass a null tab.
     */
    private OrderHistoryType orderType;
    /**
     * Only one progress dialog is tracked at a time, and the field keeps the reference after
     * dismissal.
     */
    private ProgressDialog progressDialog;

    /**
     * The tab goes into the fragment arguments under the key "type", which Android restores when
     * the fragment is recreated; onViewCreated reads back the same key.
     */
    public static OrdersFragment newInstance(OrderHistoryType type) {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // The cast only works if the argument was stored by newInstance; a fragment built without
        // those arguments fails here.
        orderType = (OrderHistoryType) getArguments().getSerializable("type");
        swipeRefresh.setOnRefreshListener(this::refreshOrders);
        buttonRetry.setOnClickListener(this::onRetryClicked);
    }

    private void refreshOrders() {
        // The swipe spinner is turned off at once, before the reload starts, so it never waits for
        // the result.
        swipeRefresh.setRefreshing(false);
        presenter.onTabSelected(recyclerViewOrders, orderType);
    }

    private void onRetryClicked(View view) {
        // Retry makes the same request as a pull-to-refresh but leaves the swipe spinner alone.
        presenter.onTabSelected(recyclerViewOrders, orderType);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        // Order matters: the view is attached first so the presenter can call back, then it learns
        // the tab, then loading starts. All of this runs after onViewCreated has bound the views.
        presenter.attachView(this);
        presenter.onViewAttached(orderType);
        presenter.onTabSelected(recyclerViewOrders, orderType);
    }

    @Override
    public void setupList() {
        // The adapter gets the tab and a callback object that forwards row events to the
        // presenter; page requests go through loadNextPage.
        adapter.setup(orderType, new OrdersBinderCallbacks());
        adapter.setPagingListener(this::loadNextPage);
        recyclerViewOrders.setAdapter(adapter);
        recyclerViewOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewOrders.setEmptyView(viewEmptyOrders);
        ((SimpleItemAnimator) recyclerViewOrders.getItemAnimator()).setSupportsChangeAnimations(false);
        // Relies on orderType being set, since a switch on a null enum throws
        // NullPointerException.
        setEmptyState(orderType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's timer runs only while the fragment is resumed and is stopped again in
        // onPause.
        presenter.startTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopTimer();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first so that no callback reaches views after they are
        // unbound. The progress dialog is then dismissed while its window still exists, and
        // unbinding comes last.
        presenter.detachView();
        hideCancelProgress();
        adapter.reattachRecyclerView(recyclerViewOrders);
        unbinder.unbind();
        // Dropping the Unbinder matters because a second unbind throws IllegalStateException.
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Review and protection share one branch, where an OK result triggers a refresh. Any other
        // result code, or a cancelled result, is ignored.
        switch (requestCode) {
            case REQUEST_REVIEW:
            case REQUEST_PROTECTION:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.triggerRefresh();
                }
                break;
            case REQUEST_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    // Expects the address screen to return an Intent with "extra_address" whenever
                    // it reports RESULT_OK, since data is read without a null check.
                    Address updatedAddress = data.getParcelableExtra("extra_address");
                    presenter.onPurchaseUpdated(updatedAddress);
                }
        }
    }

    private void loadNextPage(PagingRequest request) {
        // Page requests from the adapter are tied to the current tab before they reach the
        // presenter.
        presenter.loadOrders(orderType, request);
    }

    @Override
    public void showPaging(PagingResult result) {
        adapter.updateFromResult(result);
    }

    @Override
    public void showConfirmDeliveryDialog(String id) {
        // The negative button has no listener, so it only dismisses; only the positive button
        // confirms the order id.
        new AlertDialog.Builder(getContext()).setTitle(R.string.confirmation_dialog_title)
                .setMessage(R.string.confirmation_dialog_text)
                .setPositiveButton(R.string.confirmation_dialog_confirm, (dialog, which) -> onConfirmClicked(id, dialog, which))
                .setNegativeButton(R.string.confirmation_dialog_cancel, null)
                .create()
                .show();
    }

    /**
     * The dialog and the index of the pressed button are not used; only the captured id is
     * forwarded.
     */
    private void onConfirmClicked(String id, DialogInterface dialog, int which) {
        presenter.confirmDelivery(id);
    }

    @Override
    public void showChangeAddressScreen(long purchaseId, String addressId, Date editableTill) {
        // The purchase id is passed on as a String. The edited address comes back in
        // onActivityResult under REQUEST_ADDRESS.
        startActivityForResult(ChangePurchaseAddressActivity.createStartIntent(getContext(), String.valueOf(purchaseId), addressId, editableTill),
                REQUEST_ADDRESS);
    }

    @Override
    public void showAddressChangedDialog(Address address) {
        // Joins the address title and text with a comma, giving "title, text".
        String message = String.format("%s, %s", UiUtils.getAddressTitle(address), UiUtils.getAddressText(getContext(), address));
        new AlertDialog.Builder(getContext()).setTitle(R.string.orders_change_address_success_title)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_action_okay, null)
                .setCancelable(true)
                .show();
    }

    @Override
    public void showOrder(Order order) {
        adapter.updateOrder(order);
    }

    @Override
    public void showOrderDetails(String id) {
        startActivity(OrderDetailsActivity.createStartIntent(getContext(), id));
    }

    @Override
    public void showLoadError() {
        // Flipper indexes 0, 1 and 2 are used by showLoadError, showPurchasesPage and showLoading and
        // must follow the child order in fragment_orders; the guard skips switching to the child
        // already shown.
        if (viewFlipperOrders.getDisplayedChild() != 0) {
            viewFlipperOrders.setDisplayedChild(0);
        }
    }

    @Override
    public void showLoading() {
        if (viewFlipperOrders.getDisplayedChild() != 2) {
            viewFlipperOrders.setDisplayedChild(2);
        }
    }

    @Override
    public void showPurchases(List<PurchaseWrapper<? extends Object>> purchases) {
        // The header list is passed to the adapter as is, separate from the pages appended by
        // showPurchasesPage.
        adapter.setHeaders(purchases);
    }

    @Override
    public void showProtectionProlongation() {
        startActivityForResult(OrdersWithAvailableProtectionProlongationActivity.Companion.createIntent(getContext()),
                REQUEST_PROTECTION);
    }

    @Override
    public void showProtectionInfo() {
        ProtectionInfoBottomSheetFragment.newInstance().show(getChildFragmentManager(),
                "ProtectionInfoBottomSheetFragment");
    }

    @Override
    public void showError(String id, String message) {
        // The row is refreshed before the snackbar so it drops any pending or changed state left
        // by the failed action.
        adapter.refreshOrder(id);
        UiUtils.showSnackbar(viewRoot, message);
    }

    @Override
    public void showDecline(DeclineData data) {
        // Confirming passes the current tab along with the decline data; the negative button only
        // dismisses.
        new AlertDialog.Builder(getContext()).setMessage(R.string.orders_cancel_message)
                .setPositiveButton(R.string.orders_cancel_yes, (dialog, which) -> onCancelConfirmed(data, dialog, which))
                .setNegativeButton(R.string.orders_cancel_no, null)
                .create()
                .show();
    }

    private void onCancelConfirmed(DeclineData data, DialogInterface dialog, int which) {
        presenter.requestDecline(data, orderType);
    }

    @Override
    public void showDeclineOrderSheet(Purchase purchase, String targetScreen) {
        // The bottom sheets are added to the child fragment manager under their class names as
        // tags.
        DeclineOrderBottomSheetFragment.newInstance(purchase, targetScreen).show(getChildFragmentManager(), "DeclineOrderBottomSheetFragment");
    }

    @Override
    public void showConfirmReviewOnDelivery(String orderId, String targetScreen) {
        ConfirmReviewOnDeliveryBottomSheetFragment.newInstance(orderId, targetScreen)
                .show(getChildFragmentManager(), "ConfirmReviewOnDeliveryBottomSheetFragment");
    }

    @Override
    public void showCreateReview(String orderId, int rating, boolean showPrompt) {
        // The review is prefilled with the order id and rating. A RESULT_OK from that screen
        // refreshes the list through the REQUEST_REVIEW branch.
        startActivityForResult(CreateReviewActivity
                        .createStartIntent(getContext(), new ReviewEntity.ReviewEntityBuilder().setRating(rating).setOrderId(orderId).build(),
                                showPrompt, false),
                REQUEST_REVIEW);
    }

    @Override
    public void setOrderPending(String id, boolean pending) {
        adapter.setOrderPending(id, pending);
    }

    @Override
    public void showNoConnection() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.orders_cancel_error)
                .setPositiveButton(R.string.dialog_action_okay, null)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void showSupport(String id) {
        startActivity(ChatActivity.createIntent(getContext(), id));
    }

    @Override
    public void showPurchaseSupport(final String orderNumber, final long orderId) {
        // The dialog cannot be cancelled, so the user must pick a button. "Okay" only dismisses,
        // while the support button reports the transition with the captured order number and id.
        new AlertDialog.Builder(getContext()).setMessage(R.string.orders_cancel_error_support).setPositiveButton(R.string.dialog_action_okay, null).setNegativeButton(R.string.dialog_action_write_to_support, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.trackSupportTransition(orderNumber, orderId);
            }
        }).setCancelable(false).create().show();
    }

    @Override
    public void showCancelSuccess() {
        // Uses getView(), the fragment's root, while the other snackbars use the bound viewRoot.
        UiUtils.showSnackbar(getView(), getString(R.string.orders_cancel_success));
    }

    @Override
    public void showCancelProgress() {
        // A dialog still shown is dismissed before the stored one is replaced.
        hideCancelProgress();
        // The new dialog is stored so that hideCancelProgress and onDestroyView can dismiss it
        // later.
        progressDialog = DialogUtils.createProgressDialog(getContext(), R.string.orders_cancel_pending);
        progressDialog.show();
    }

    @Override
    public void hideCancelProgress() {
        // The null check covers hideCancelProgress arriving before any showCancelProgress.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showConfirmDeliveryError() {
        UiUtils.showSnackbar(viewRoot, getString(R.string.confirm_delivered_error));
    }

    @Override
    public void showStatusList() {
        OrderStatusListBottomSheetFragment.newInstance().show(getChildFragmentManager(), "OrderStatusListBottomSheetFragment");
    }

    @Override
    public void showPurchasesPage(List<PurchaseWrapper<Object>> data) {
        // Switches to the list child once, then appends each page to what the adapter already
        // holds.
        if (viewFlipperOrders.getDisplayedChild() != 1) {
            viewFlipperOrders.setDisplayedChild(1);
        }

        adapter.addPurchases(data);
    }

    @Override
    public void reloadList() {
        // Clears the adapter and reloads the current tab; clearList clears without reloading.
        adapter.refresh();
        presenter.onTabSelected(recyclerViewOrders, orderType);
    }

    @Override
    public void clearList() {
        // Empties the adapter without asking the presenter for data; reloadList does both.
        adapter.refresh();
    }

    @Override
    public void removeExpiredEdits() {
        // The adapter decides which edits have expired; the fragment only passes the request on.
        adapter.removeExpiredEdits();
    }

    @Override
    public void removePurchaseInfo() {
        adapter.removePurchaseInfo();
    }

    private void setEmptyState(OrderHistoryType type) {
        // Only CLOSED and ACTIVE set texts; any other value leaves the EmptyView texts as they
        // were.
        switch (type) {
            case CLOSED:
                viewEmptyOrders.setEmptyMessage(R.string.orders_empty_info_closed);
                viewEmptyOrders.setEmptyTitle(R.string.orders_empty_no_orders_closed);
                break;
            case ACTIVE:
                viewEmptyOrders.setEmptyMessage(R.string.orders_empty_info_active);
                viewEmptyOrders.setEmptyTitle(R.string.orders_empty_no_orders_active);
                break;
        }
    }

    /**
     * Turns row events from the adapter into presenter calls and adds the tab where the presenter
     * needs it.
     */
    private class OrdersBinderCallbacks implements OrderItemCallbacks {

        @Override
        public void onOrderClicked(String id) {
            presenter.openOrderDetails(id);
        }

        @Override
        public void onProtectionProlongationClicked() {
            presenter.openProtectionProlongation();
        }

        @Override
        public void onOrderDeclined(Purchase purchase, String targetScreen) {
            presenter.onOrderDeclined(purchase, targetScreen);
        }

        @Override
        public void onOrderActionRequested(OrderConfirmModel model) {
            // The tab is passed in its string form, not as the enum.
            presenter.onOrderActionRequested(model, orderType.toString());
        }

        @Override
        public void onProtectionInfoClicked() {
            presenter.openProtectionInfo();
        }

        @Override
        public void onOrderSelected(String id) {
            presenter.loadOrderDetails(id);
        }

        @Override
        public void onSubmit() {
            // Submit and dismiss both remove this tab through the presenter; onDismiss calls the
            // variant that also hides it.
            presenter.removeTab(orderType);
        }

        @Override
        public void onDismiss() {
            presenter.removeTabAndHide(orderType);
        }

        @Override
        public void onChangeAddressClicked(long purchaseId, String addressId, Date editableTill) {
            // The purchase id, address id and edit deadline from the row go to the presenter,
            // which can then open the change-address screen through showChangeAddressScreen.
            presenter.openChangeAddress(purchaseId, addressId, editableTill);
        }
    }
}
