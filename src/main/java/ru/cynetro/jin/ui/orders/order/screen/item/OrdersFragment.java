/*
 * Shows one tab of the user's orders, picked by the OrderFilter.OrderItemsTab given to
 * newInstance, and serves as the passive view for OrdersPresenter. The fragment inflates its
 * layout and binds views with ButterKnife in onViewCreated. In onActivityCreated it gets the
 * presenter injected, attaches itself, sets up the RecyclerView and asks the presenter to load
 * orders for the tab. The presenter then calls back through the OrdersView methods to switch the
 * ViewFlipper page, fill or patch the adapter, and run the cancel flow of confirmation, progress
 * dialog and result message. Row clicks travel from the view holders through OrderClickAdapter
 * back to the presenter.
 */
package ru.cynetro.jin.ui.orders.order.screen.item;

import android.app.ProgressDialog;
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

import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.OrderSummary;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.orders.details.screen.OrderDetailsActivity;
import ru.cynetro.jin.ui.orders.order.view.filter.OrderFilter;
import ru.cynetro.jin.ui.orders.order.view.order.OrderViewHolder;
import ru.cynetro.jin.ui.orders.order.view.purchase.OrdersAdapter;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.ui.views.EmptyView;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class OrdersFragment extends Fragment implements OrdersView {

    /**
     * Filled by the activity's Dagger component in onActivityCreated, so it is still null during
     * onCreateView and onViewCreated; the listeners set up there only read it once the user acts.
     */
    @Inject
    OrdersPresenter presenter;

    /**
     * Page indices as used below: showLoading shows child 0, showOrders child 1 and showError
     * child 2.
     */
    @BindView(R.id.viewFlipperOrders)
    ViewFlipper viewFlipperOrders;
    @BindView(R.id.recyclerViewOrders)
    EmptyRecyclerView recyclerViewOrders;
    @BindView(R.id.viewEmptyOrders)
    EmptyView viewEmptyOrders;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.buttonRetry)
    Button buttonRetry;

    private Unbinder unbinder;
    private OrdersAdapter adapter;
    /**
     * Created by showCancelProgress and still referenced after dismissal, which is why
     * hideCancelProgress also checks isShowing.
     */
    private ProgressDialog progressDialog;


    /**
     * The tab is kept in the fragment arguments under the key "type" rather than in a field, so
     * the framework restores it when the fragment is recreated; onViewCreated and
     * onActivityCreated both read it back from there.
     */
    public static OrdersFragment newInstance(OrderFilter.OrderItemsTab filter) {

        OrdersFragment fragment = new OrdersFragment();

        Bundle args = new Bundle();
        args.putSerializable("type", filter);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_orders, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));

        OrderFilter.OrderItemsTab filter = (OrderFilter.OrderItemsTab) getArguments().getSerializable("type");

        // The spinner is stopped straight away rather than when loading ends; the reload goes
        // through the same presenter call as the first load, as does the retry button.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            presenter.loadOrders(recyclerViewOrders, filter);
        });
        buttonRetry.setOnClickListener(v -> presenter.loadOrders(recyclerViewOrders, filter));
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The injection below casts the host activity to BaseDaggerActivity, so this fragment
        // works only inside such an activity and throws ClassCastException elsewhere.
        super.onActivityCreated(savedInstanceState);

        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);

        // Attached only after injection and before loadOrders, so the presenter has a view to
        // report the first load to.
        presenter.attachView(this);

        // OrderClickAdapter turns row and cancel-button clicks into presenter calls.
        adapter = new OrdersAdapter(new OrderClickAdapter());
        recyclerViewOrders.setAdapter(adapter);
        recyclerViewOrders.setLayoutManager(new LinearLayoutManager(getContext()));
        // viewEmptyOrders is handed to the list as its empty view, and its title and message are
        // set per tab by updateEmptyView. Change animations are turned off on the next line so
        // that updateOrder redraws a row in place instead of cross-fading it.
        recyclerViewOrders.setEmptyView(viewEmptyOrders);
        ((SimpleItemAnimator) recyclerViewOrders.getItemAnimator()).setSupportsChangeAnimations(false);

        OrderFilter.OrderItemsTab filter = (OrderFilter.OrderItemsTab) getArguments().getSerializable("type");

        updateEmptyView(filter);

        presenter.loadOrders(recyclerViewOrders, filter);
    }


    @Override
    public void onStart() {
        super.onStart();

        presenter.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is detached first so late results stop reaching views that unbind is about
        // to null. Any cancel progress dialog is then dismissed so it does not outlive the view.
        presenter.detachView();

        hideCancelProgress();

        unbinder.unbind();
        // Clearing the reference avoids a second unbind on the same binding, which would throw
        // IllegalStateException.
        unbinder = null;
    }


    @Override
    public void showLoading() {
        // The guard skips setDisplayedChild when that page is already on screen.
        if (viewFlipperOrders.getDisplayedChild() != 0) {
            viewFlipperOrders.setDisplayedChild(0);
        }
    }


    @Override
    public void showError() {
        if (viewFlipperOrders.getDisplayedChild() != 2) {
            viewFlipperOrders.setDisplayedChild(2);
        }
    }


    @Override
    public void showOrders(List<OrderSummary> orders) {
        if (viewFlipperOrders.getDisplayedChild() != 1) {
            viewFlipperOrders.setDisplayedChild(1);
        }

        // The page switches to the list first; the orders are then handed to the adapter.
        adapter.setOrders(orders);
    }


    @Override
    public void showCancelConfirmation(final long orderId) {
        // Only the positive button calls cancelOrder. The negative button has no listener, so it
        // just closes the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.orders_cancel_message)
                .setPositiveButton(R.string.orders_cancel_yes, (dialog, which) -> presenter.cancelOrder(orderId))
                .setNegativeButton(R.string.orders_cancel_no, null)
                .create()
                .show();
    }


    @Override
    public void showCancelError() {
        // getView() is the fragment's root view and serves as the anchor for the message.
        ViewUtils.showMessage(getView(), getString(R.string.orders_cancel_error));
    }


    @Override
    public void showCancelSuccess() {
        ViewUtils.showMessage(getView(), getString(R.string.orders_cancel_success));
    }


    @Override
    public void showCancelProgress() {
        // Any dialog still showing is dismissed first, so repeated calls leave only one progress
        // dialog on screen.
        hideCancelProgress();
        progressDialog = DialogUtils.createProgressDialog(getContext(), R.string.orders_cancel_pending);
        progressDialog.show();
    }


    @Override
    public void hideCancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void updateOrder(OrderSummary order) {
        // Patches one row through the adapter instead of reloading the whole list.
        adapter.updateOrder(order);
    }


    @Override
    public void showOrderDetails(String orderId) {
        startActivity(OrderDetailsActivity.createStartIntent(getContext(), orderId));
    }


    @Override
    public void showLoadingMore() {
        adapter.showLoadingMore();
    }


    @Override
    public void hideLoadingMore() {
        adapter.hideLoadingMore();
    }

    /**
     * Picks the empty-state title and message for the tab. A tab value not listed here leaves the
     * empty view's texts as they were, and a null filter makes the switch throw
     * NullPointerException.
     */
    private void updateEmptyView(OrderFilter.OrderItemsTab filter) {
        switch (filter) {
            case DELIVERED:
                viewEmptyOrders.setEmptyMessage(R.string.orders_empty_info_delivered);
                viewEmptyOrders.setEmptyTitle(R.string.orders_empty_no_orders_delivered);
                break;
            case ACTIVE:
                viewEmptyOrders.setEmptyMessage(R.string.orders_empty_info_active);
                viewEmptyOrders.setEmptyTitle(R.string.orders_empty_no_orders_active);
                break;
            case ALL:
                viewEmptyOrders.setEmptyMessage(R.string.orders_empty_info);
                viewEmptyOrders.setEmptyTitle(R.string.orders_empty_no_orders);
                break;
        }
    }


    /**
     * Receives the clicks that the adapter's view holders report through OrderClickListener. As an
     * inner class it reads the presenter field at click time, which is after injection.
     */
    private class OrderClickAdapter implements OrderViewHolder.OrderClickListener {

        @Override
        public void onOrderClick(String id) {
            presenter.onOrderClicked(id);
        }


        @Override
        public void onCancelClick(long orderId) {
            presenter.onCancelClicked(orderId);
        }
    }
}
