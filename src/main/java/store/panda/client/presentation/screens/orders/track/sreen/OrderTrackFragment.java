/*
 * Shows the tracking details for one order and forwards user actions to OrderTrackPresenter.
 * newInstance() packs the order id and an optional ShipmentTracking into arguments.
 * onViewCreated() binds the views and builds the list, then onActivityCreated() injects
 * dependencies, attaches the presenter and asks it to open the track. The presenter drives the
 * screen through the OrderTrackView methods, which set the toolbar title and switch a three-child
 * flipper between loading, details and retry. Refresh, retry and the post office sheet all reuse
 * the stored order id.
 */
package store.panda.client.presentation.screens.orders.track.sreen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import store.panda.client.R;
import store.panda.client.data.model.OrderStatus;
import store.panda.client.data.model.PostOffice;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.orders.postoffice.PostOfficeBottomSheetFragment;
import store.panda.client.presentation.screens.orders.track.view.OrderTrackAdapter;
import store.panda.client.presentation.screens.orders.track.view.OrderTrackItemDecoration;
import store.panda.client.presentation.util.ClipboardHelper;
import store.panda.client.presentation.util.OrderStatusHelper;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.EmptyRecyclerView;

public class OrderTrackFragment extends Fragment implements OrderTrackView {

    private static final String ARG_ORDER_ID = "order_id";
    private static final String ARG_TRACK_INFO = "track_info";

    /**
     * Package-private so OrderTrackFragment_MembersInjector can assign it. It stays null until
     * onActivityCreated() runs the injection.
     */
    OrderTrackPresenter presenter;
    ClipboardHelper clipboardHelper;

    @BindView(R.id.viewRoot)
    View viewRoot;
    @BindView(R.id.recyclerViewDetails)
    EmptyRecyclerView recyclerViewDetails;
    @BindView(R.id.viewEmptyDetails)
    LinearLayout viewEmptyDetails;
    @BindView(R.id.viewFlipperDetails)
    ViewFlipper viewFlipperDetails;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private OrderTrackAdapter adapter;
    private Unbinder unbinder;

    /**
     * Read from the arguments in onActivityCreated(). refreshDetails(), the retry button and
     * showDeliveryInfo() all depend on it being set.
     */
    private String orderId;

    public static Fragment newInstance(String orderId, ShipmentTracking trackInfo) {
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        // A null trackInfo is stored as it is, and the presenter later treats null as the signal
        // to load the track by id.
        args.putParcelable(ARG_TRACK_INFO, trackInfo);

        OrderTrackFragment fragment = new OrderTrackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseDaggerActivity) getActivity()).activityComponent().inject(this);
        presenter.attachView(this);

        orderId = getArguments().getString(ARG_ORDER_ID);
        ShipmentTracking trackInfo = getArguments().getParcelable(ARG_TRACK_INFO);
        presenter.openTrack(trackInfo, orderId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_track, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before any toolbar or list access below; the Unbinder is kept for
        // onDestroyView().
        unbinder = ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        // Starts the title blank until showOrderTitle sets the order title.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        adapter = new OrderTrackAdapter(new TrackListener());
        recyclerViewDetails.setEmptyView(viewEmptyDetails);
        recyclerViewDetails.setAdapter(adapter);
        recyclerViewDetails.addItemDecoration(new OrderTrackItemDecoration());
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(getContext()));

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        swipeRefresh.setOnRefreshListener(() -> refreshDetails());
    }

    private void refreshDetails() {
        // The pull spinner is hidden at once. Progress is shown instead by the flipper's loading
        // child, which loadTrack() selects through showLoading().
        swipeRefresh.setRefreshing(false);
        presenter.loadTrack(orderId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's back arrow arrives as android.R.id.home. It finishes the hosting activity,
        // and the item still falls through to the superclass.
        if(menuItem.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        unbinder.unbind();
        unbinder = null;
    }

    @Override
    public void showOrderTitle(String orderId, OrderStatus orderStatus) {
        toolbar.setTitle(getString(R.string.order_track_screen_title, orderId));
        // A null status, for example when openTrack() got no ShipmentTracking, clears any earlier
        // subtitle instead of leaving stale text.
        if (orderStatus != null) {
            toolbar.setSubtitle(orderStatus.getStatus());
            toolbar.setSubtitleTextColor(OrderStatusHelper.getStatusColor(getContext(), orderStatus));
        } else {
            toolbar.setSubtitle(null);
        }
    }

    @Override
    public void showDeliveryInfo(PostOffice postOffice) {
        // Uses the child fragment manager so the sheet belongs to this fragment; the tag names the
        // sheet within that manager.
        PostOfficeBottomSheetFragment.newInstance(orderId, postOffice)
                .show(getChildFragmentManager(), "PostOfficeBottomSheetFragment");
    }

    @OnClick(R.id.buttonRetry)
    void onRetryButtonClicked() {
        presenter.loadTrack(orderId);
    }

    @Override
    public void showLoading() {
        // Flipper children are indexed 0 for loading, 1 for details and 2 for retry. Each show
        // method switches only when a different child is displayed.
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
    public void showOrderTrack(ShipmentTracking trackInfo, String orderId) {
        if (viewFlipperDetails.getDisplayedChild() != 1) {
            viewFlipperDetails.setDisplayedChild(1);
        }
        // The adapter gets the data even when the flipper was already on the details child, so
        // every new result reaches the list.
        adapter.setOrder(trackInfo, orderId);
    }

    @Override
    public void copyTrackNumber(String trackNumber) {
        // The snackbar is anchored to viewRoot, so this must run only while the views are bound.
        clipboardHelper.copyToClipboard(getContext(), trackNumber);
        UiUtils.showSnackbar(viewRoot, getString(R.string.order_track_buffer_copy));
    }

    /**
     * Adapter callbacks land here and go straight to the presenter, which decides on the analytics
     * and the view's reaction.
     */
    private class TrackListener implements OrderTrackAdapter.Listener {

        @Override
        public void onTrackNumberClick(String trackNumber, String trackCode) {
            // trackCode is passed on only for analytics; the copied text is trackNumber, as
            // OrderTrackPresenter.onTrackCodeCopied() shows.
            presenter.onTrackCodeCopied(trackNumber, trackCode);
        }

        @Override
        public void onDeliveryInfoAction(PostOffice postOffice) {
            presenter.onPostOfficeClicked(postOffice);
        }
    }
}
