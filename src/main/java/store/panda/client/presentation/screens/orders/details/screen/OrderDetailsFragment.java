/*
 * Shows one order's details as a list and serves as the view for OrderDetailsPresenter. Taps on
 * list rows go through PresenterCallbacks to the presenter, and the presenter calls back the
 * OrderDetailsView methods here to switch between loading, content and retry, show snackbars or
 * bottom sheets, and start other screens. Views are bound in onViewCreated; dependencies are
 * injected in onActivityCreated, which then attaches and starts the presenter; onDestroyView
 * detaches the presenter before unbinding the views. The latest shipment tracking info survives
 * recreation through saved state and is handed on when the tracking screen opens.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Dispute;
import store.panda.client.data.model.Review;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.chat.ChatActivity;
import store.panda.client.presentation.screens.discussions.create.CreateDiscussionActivity;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity;
import store.panda.client.presentation.screens.orders.details.confirm.ConfirmDiscussionBottomSheetFragment;
import store.panda.client.presentation.screens.orders.details.lockeddiscussion.LockedDiscussionBottomSheetFragment;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.orders.details.view.DetailsAdapter;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsItem;
import store.panda.client.presentation.screens.orders.protection.ProtectionInfoBottomSheetFragment;
import store.panda.client.presentation.screens.orders.track.sreen.OrderTrackActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.screens.reviews.confirmreview.ConfirmReviewBottomSheetFragment;
import store.panda.client.presentation.screens.reviews.createreview.CreateReviewActivity;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity;
import store.panda.client.presentation.screens.shop.ShopActivity;
import store.panda.client.presentation.util.ClipboardHelper;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.OrderStatusHelper;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.EmptyRecyclerView;

public class OrderDetailsFragment extends Fragment
        implements OrderDetailsView, ConfirmReviewBottomSheetFragment.ConfirmListener {

    /**
     * Set by the activity's injector in onActivityCreated and null before then. Package-private so
     * the injector class in this package can assign it.
     */
    OrderDetailsPresenter presenter;
    ClipboardHelper clipboardHelper;
    private Unbinder unbinder;

    @BindView(R.id.viewFlipperDetails)
    ViewFlipper viewFlipperDetails;

    @BindView(R.id.recyclerViewDetails)
    EmptyRecyclerView recyclerViewDetails;

    @BindView(R.id.viewEmptyDetails)
    LinearLayout viewEmptyDetails;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.viewRoot)
    View viewRoot;

    private String orderId;
    private DetailsAdapter adapter;
    /**
     * Filled by the presenter through setTrackInfo and written to saved state in
     * onSaveInstanceState. It can stay null when no tracking info has arrived.
     */
    private ShipmentTracking trackInfo = null;

    /**
     * The "order_id" key must match the one read back in onActivityCreated.
     */
    public static Fragment newInstance(final String orderId) {
        final Bundle args = new Bundle();
        args.putString("order_id", orderId);
        final Fragment fragment = new OrderDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // After the super call, the host is cast to BaseDaggerActivity to inject presenter and
        // clipboardHelper, so placing this fragment in any other activity throws
        // ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        orderId = getArguments().getString("order_id");
        // trackInfo is restored only when it was saved. The stored value itself may be null, since
        // onSaveInstanceState writes it unconditionally.
        if (savedInstanceState != null && savedInstanceState.containsKey("track_info")) {
            trackInfo = savedInstanceState.getParcelable("track_info");
        }
        // The view is attached first so the presenter has somewhere to send results once the state
        // subscription and the first load start. onViewCreated has already run by now, so the
        // adapter and bound views exist.
        presenter.attachView(this);
        presenter.subscribeToState();
        presenter.loadOrderDetails();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Row clicks in the adapter reach the presenter through PresenterCallbacks.
        adapter = new DetailsAdapter(new PresenterCallbacks());
        recyclerViewDetails.setEmptyView(viewEmptyDetails);
        recyclerViewDetails.setAdapter(adapter);
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        UiUtils.addDivider(recyclerViewDetails);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(this::refreshOrder);
    }

    private void refreshOrder() {
        // The pull-to-refresh spinner is cleared at once. Any progress shown after that comes from
        // showLoading switching the flipper to child 0.
        swipeRefresh.setRefreshing(false);
        presenter.loadOrderDetails();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("track_info", trackInfo);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before unbind nulls the view fields, so it cannot call into
        // cleared views.
        presenter.detachView();
        adapter.attachRecyclerView(recyclerViewDetails);
        unbinder.unbind();
        unbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload after returning from the review or discussion screens
        if (requestCode == 5326
                || requestCode == 5327
                || requestCode == 5344) {
            // The three codes are the ones used by openCreateReview (5326), openMyReviews (5327)
            // and openCreateDiscussion (5344). The result code is not checked, so returning from
            // any of them reloads the order, even after a cancel.
            presenter.loadOrderDetails();
        }
    }

    @Override
    public void showProtectionInfo() {
        final ProtectionInfoBottomSheetFragment fragment = ProtectionInfoBottomSheetFragment.newInstance();
        fragment.show(getChildFragmentManager(), "ProtectionInfoBottomSheetFragment");
    }

    @Override
    public void showError(final String error) {
        // The order row is rebound (its protection block reset) before the error snackbar appears.
        adapter.refreshOrderItem();
        UiUtils.showSnackbar(viewRoot, error);
    }

    @Override
    public void copyTrackingNumber(final String trackNumber) {
        clipboardHelper.copyToClipboard(getContext(), trackNumber);
        Snackbar.make(viewRoot, getContext().getString(R.string.order_track_buffer_copy), Snackbar.LENGTH_SHORT)
                .show();
    }

    @OnClick(R.id.buttonRetry)
    void onRetryButtonClicked() {
        presenter.loadOrderDetails();
    }

    @Override
    public void showLoading() {
        // Across showLoading, showOrderDetails and showRetry, flipper child 0 is loading, 1 is the
        // content list and 2 is retry. Each method switches only when a different child is
        // showing.
        if (viewFlipperDetails.getDisplayedChild() != 0) {
            viewFlipperDetails.setDisplayedChild(0);
        }
    }

    @Override
    public void showRetry() {
        if (viewFlipperDetails.getDisplayedChild() != 2) {
            viewFlipperDetails.setDisplayedChild(2);
        }
    }

    @Override
    public void showOrderDetails(final List<DetailsItem> items) {
        if (viewFlipperDetails.getDisplayedChild() != 1) {
            viewFlipperDetails.setDisplayedChild(1);
        }
        // Replaces the adapter's items on every call, including reloads triggered by refresh or
        // activity results.
        adapter.setItems(items);
    }

    @Override
    public void openCreateDiscussion(final OrderEntity entity) {
        // Started for a result so that onActivityResult reloads the order when the discussion
        // screen returns.
        startActivityForResult(CreateDiscussionActivity.createStartIntent(getContext(), entity),
                5344);
    }

    @Override
    public void openShop(final String shopAlias) {
        startActivity(ShopActivity.createStartIntent(getContext(), shopAlias));
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void openOrderTrack(final String orderId) {
        // Passes the cached trackInfo, which is null if the presenter never supplied it.
        startActivity(OrderTrackActivity.getStartIntent(getContext(), orderId, trackInfo));
    }

    @Override
    public void openMyReviews(final Review review) {
        startActivityForResult(MyReviewsActivity.createStartIntent(getContext(), review),
                5327);
    }

    @Override
    public void openCreateReview(final ReviewEntity entity) {
        final Intent startIntent = CreateReviewActivity.createStartIntent(getContext(), entity, false, false);
        startActivityForResult(startIntent, 5326);
    }

    @Override
    public void showConfirmDiscussion(final OrderEntity entity) {
        ConfirmDiscussionBottomSheetFragment.newInstance(entity)
                .show(getChildFragmentManager(), "ConfirmDiscussionBottomSheetFragment");
    }

    @Override
    public void openDiscussion(final Dispute discussionStatus) {
        startActivity(ShowDiscussionActivity.createStartIntent(getContext(), discussionStatus));
    }

    @Override
    public void showLockedDiscussion() {
        LockedDiscussionBottomSheetFragment.newInstance()
                .show(getChildFragmentManager(), "LockedDiscussionBottomSheetFragment");
    }

    @Override
    public void showConfirmReview(final ReviewEntity entity) {
        ConfirmReviewBottomSheetFragment fragment = ConfirmReviewBottomSheetFragment.newInstance(entity);
        fragment.show(getChildFragmentManager(), "ConfirmReviewBottomSheetFragment");
    }

    @Override
    public void openProduct(final ProductParams info, final EventAttributes attributes) {
        startActivity(ProductActivity.createStartIntent(getContext(), info, attributes));
    }

    @Override
    public void showReviewAlert(final ReviewEntity entity) {
        final String message;
        // A positive status shows the due date for the review. Otherwise the order status text is
        // put into the canceled message; for example, a status text of "Canceled" becomes
        // "canceled" so it fits mid-sentence.
        if (entity.isPositiveStatusForReview()) {
            message = getString(R.string.order_details_review_alert, entity.getDueReviewDate());
        } else {
            final String status = OrderStatusHelper.getStatusText(entity.getOrderStatus());
            message = getString(R.string.order_details_review_alert_canceled, status.toLowerCase());
        }
        DialogUtils.createAlertDialog(getContext(), null, message, null).show();
    }

    @Override
    public void setTrackInfo(final ShipmentTracking trackInfo) {
        this.trackInfo = trackInfo;
    }

    @Override
    public void showNoTrack() {
        UiUtils.showSnackbar(viewRoot, getString(R.string.order_details_no_track));
    }

    @Override
    public void showNoProduct() {
        UiUtils.showSnackbar(viewRoot, getString(R.string.order_details_no_product));
    }

    @Override
    public void openChat() {
        startActivity(ChatActivity.createIntent(getContext()));
    }

    @Override
    public void copyOrderNumber(final String orderId) {
        clipboardHelper.copyToClipboard(getContext(), orderId);
        UiUtils.showSnackbar(viewRoot, getString(R.string.order_track_buffer_copy));
    }

    @Override
    public void onConfirmed(final ReviewEntity review) {
        // Called by ConfirmReviewBottomSheetFragment when the user confirms, and passes the review
        // on to the presenter.
        presenter.debounceState(review);
    }

    private class PresenterCallbacks implements DetailsAdapter.Callback {

        @Override
        public void onCopyTrackingNumber(final String trackNumber) {
            presenter.copyTrackingNumber(trackNumber);
        }

        @Override
        public void onTrackOrder(final String orderId, final String trackNumber) {
            // Uses the fragment's own orderId field rather than the orderId argument the adapter
            // supplies.
            presenter.showTrackingLink(OrderDetailsFragment.this.orderId, trackNumber);
        }

        @Override
        public void onReviewClick(final ReviewEntity entity) {
            presenter.handleDetailsState(entity);
        }

        @Override
        public void onDiscussionClick(final OrderEntity entity) {
            presenter.handleDiscussion(entity);
        }

        @Override
        public void onProductClick(final ProductParams entity) {
            presenter.openProduct(entity);
        }

        @Override
        public void onShopClick(final String alias) {
            presenter.openShop(alias);
        }

        @Override
        public void onProtectionInfoClicked() {
            presenter.showProtectionInfo();
        }

        @Override
        public void onOrderSelected(final String orderId) {
            // Unlike onTrackOrder, this passes on the id the adapter supplied for the selected
            // row.
            presenter.loadOrderItems(orderId);
        }

        @Override
        public void onCopyOrderId(final String orderId) {
            presenter.copyOrderNumber(orderId);
        }
    }
}
