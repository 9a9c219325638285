/*
 * Shows the details list for one order and turns user actions into presenter calls or new screens.
 * onCreate injects the presenter, reads the order id, restores saved track info, attaches itself
 * to the presenter and starts a load. onViewCreated later binds the views and the adapter. The
 * presenter reports back through showProgress, showEmpty and showDetails, which switch the
 * ViewFlipper, and through the open and show methods, which start other screens or show messages.
 * Three of those screens are started for a result, and a RESULT_OK from any of them reloads the
 * details. trackInfo is the one piece of state the presenter pushes in; it is saved across
 * recreation and passed to the track screen.
 */
package ru.cynetro.jin.ui.orders.details.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Discussion;
import ru.cynetro.jin.data.model.Order2;
import ru.cynetro.jin.data.model.Review;
import ru.cynetro.jin.data.remote.model.TrackInfo;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.orders.details.model.DiscussionEntity;
import ru.cynetro.jin.ui.orders.details.model.OrderDetails;
import ru.cynetro.jin.ui.orders.details.view.adapter.OrderDetailsAdapter;
import ru.cynetro.jin.ui.orders.discussion.selector.CreateDiscussionSelectorActivity;
import ru.cynetro.jin.ui.orders.discussion.show.ShowDiscussionActivity;
import ru.cynetro.jin.ui.orders.track.sreen.OrderTrackActivity;
import ru.cynetro.jin.ui.reviews.createreview.CreateReviewActivity;
import ru.cynetro.jin.ui.reviews.review.ReviewActivity;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.util.ViewUtils;
import ru.cynetro.jin.util.DialogUtils;

import store.panda.client.R;

/**
 * Order details list
 */
public class OrderDetailsFragment extends Fragment implements OrderDetailsView {

    private static final String EXTRA_ORDER_ID = "order_id";
    private static final String EXTRA_TRACK_INFO = "track_info";

    @BindView(R.id.recyclerViewDetails)
    EmptyRecyclerView recyclerViewDetails;
    @BindView(R.id.viewFlipperDetails)
    ViewFlipper viewFlipperDetails;
    @BindView(R.id.viewEmptyDetails)
    LinearLayout viewEmptyDetails;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.viewRoot)
    View viewRoot;

    private Unbinder unbinder;
    private OrderDetailsAdapter adapter;

    private String orderId;

    @Inject
    OrderDetailsPresenter presenter;

    /**
     * Stays null until setTrackInfo is called or a saved value is restored, and it is passed on
     * unchanged, so the track screen can get null.
     */
    private TrackInfo trackInfo = null;

    /**
     * The id goes into the arguments Bundle so that it is still there when the system recreates
     * the fragment; onCreate reads it from there.
     */
    public static Fragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString(EXTRA_ORDER_ID, orderId);
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injection below casts the host to BaseDaggerActivity, so this fragment only works
        // inside such an activity, and the presenter must be injected before attachView is called.
        super.onCreate(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        orderId = getArguments().getString(EXTRA_ORDER_ID);
        // onSaveInstanceState always writes this key, even when the value is null, so a restored
        // value can still be null.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_TRACK_INFO))
            trackInfo = savedInstanceState.getParcelable(EXTRA_TRACK_INFO);
        // The view is attached before the first load so the presenter has somewhere to report the
        // result.
        presenter.attachView(this);
        presenter.loadOrderDetails();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // ItemListener forwards each row action to the presenter.
        adapter = new OrderDetailsAdapter(new ItemListener());
        recyclerViewDetails.setEmptyView(viewEmptyDetails);
        recyclerViewDetails.setAdapter(adapter);
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        ViewUtils.setupRecyclerView(recyclerViewDetails);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(() -> {
            // The swipe spinner is cleared at once; any loading display is left to the presenter's
            // callbacks.
            swipeRefresh.setRefreshing(false);
            presenter.loadOrderDetails();
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_TRACK_INFO, trackInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching before unbinding stops the presenter from calling methods that use views which
        // are about to be cleared.
        presenter.detachView();
        unbinder.unbind();
        // onViewCreated binds again and creates a new unbinder when the view is recreated.
        unbinder = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5326: review created, 5327: review opened, 5344: discussion created
        if ((requestCode == 5326 || requestCode == 5327 || requestCode == 5344) && resultCode == Activity.RESULT_OK) {
            presenter.loadOrderDetails();
        }
    }

    @OnClick(R.id.buttonRetry)
    void onRetryButtonClicked() {
        presenter.loadOrderDetails();
    }

    //view part
    @Override
    public void showProgress() {
        // The ViewFlipper children are used as 0 = progress, 1 = details, 2 = empty; each show
        // method skips the switch if that child is already displayed.
        if (viewFlipperDetails.getDisplayedChild() != 0)
            viewFlipperDetails.setDisplayedChild(0);
    }

    @Override
    public void showEmpty() {
        if (viewFlipperDetails.getDisplayedChild() != 2)
            viewFlipperDetails.setDisplayedChild(2);
    }

    @Override
    public void showDetails(List<Order2> orders) {
        if (viewFlipperDetails.getDisplayedChild() != 1)
            viewFlipperDetails.setDisplayedChild(1);
        // The flipper is switched first and then the adapter gets the new orders.
        adapter.setItems(orders);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void openTrack(String trackNumber) {
        startActivity(OrderTrackActivity.getStartIntent(getContext(), trackNumber, trackInfo));
    }

    @Override
    public void openReview(Review review) {
        // Request code 5327 is checked in onActivityResult, where RESULT_OK reloads the details.
        startActivityForResult(ReviewActivity.createStartIntent(getContext(), review, true), 5327);
    }

    @Override
    public void openCreateReview(OrderDetails orderDetails) {
        // Request code 5326 is handled in onActivityResult in the same way.
        startActivityForResult(CreateReviewActivity.createStartIntent(getContext(), orderDetails), 5326);
    }

    @Override
    public void openDiscussion(DiscussionEntity entity) {
        Discussion discussion = entity.getDiscussion();
        // A non-null createdAt is taken to mean the discussion already exists, so it is only shown
        // and nothing reloads; otherwise the selector for creating one is opened with 5344, which
        // reloads on RESULT_OK.
        if (discussion.getCreatedAt() != null) {
            startActivity(ShowDiscussionActivity.createStartIntent(getContext(), discussion));
        } else {
            startActivityForResult(CreateDiscussionSelectorActivity.createStartIntent(getContext(), entity), 5344);
        }
    }

    @Override
    public void openProduct(ProductActivity.ProductParams productParams) {
        startActivity(ProductActivity.createStartIntent(getContext(), productParams));
    }

    @Override
    public void showReviewAlert(OrderDetails orderDetails) {
        String message;
        // For an active order the message shows the date from which a review is available;
        // otherwise it includes the order's status in lower case.
        if (orderDetails.isActive()) {
            message = getString(R.string.order_details_review_alert, orderDetails.getReviewAvailableFrom());
        } else {
            message = getString(R.string.order_details_review_alert_canceled, orderDetails.getOrder().getStatus().toLowerCase());
        }

        DialogUtils.createDialog(getContext(), null, message, null).show();
    }

    @Override
    public void showReviewWarning(OrderDetails orderDetails) {
        // Only the confirm lambda calls back into the presenter, passing the same orderDetails;
        // the other button has no listener.
        new AlertDialog.Builder(getContext())
                .b(R.string.order_details_review_warning_alert)
                .a(R.string.order_datails_review_confirmed, (dialog, which) -> presenter.onReviewConfirmed(orderDetails))
                .b(R.string.order_datails_review_denied, null)
                .b().show();
    }

    @Override
    public void setTrackInfo(TrackInfo info) {
        // Set by the presenter, then read by openTrack and written out in onSaveInstanceState.
        trackInfo = info;
    }

    @Override
    public void showNoTrack() {
        ViewUtils.showMessage(viewRoot, getString(R.string.order_details_no_track));
    }

    @Override
    public void showNoProduct() {
        ViewUtils.showMessage(viewRoot, getString(R.string.order_details_no_product));
    }

    /**
     * A non-static inner class, so it can use the fragment's presenter and orderId.
     */
    private class ItemListener implements OrderDetailsAdapter.Listener {

        @Override
        public void onItemAction(String item, String orderNumber) {
            // The item argument is not used; the track request combines the fragment's orderId
            // with the row's orderNumber.
            presenter.onTrackClicked(orderId, orderNumber);
        }

        @Override
        public void onReviewAction(OrderDetails orderDetails) {
            presenter.onReviewClicked(orderDetails);
        }

        @Override
        public void onDiscussionAction(DiscussionEntity discussionEntity) {
            presenter.onDiscussionClicked(discussionEntity);
        }

        @Override
        public void onProductAction(ProductActivity.ProductParams param) {
            presenter.onProductClicked(param);
        }
    }
}
