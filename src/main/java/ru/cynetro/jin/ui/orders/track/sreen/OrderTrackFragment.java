/*
 * Shows the tracking details of one order, working through a presenter. newInstance packs the
 * order id and the optional TrackInfo into a Bundle. The overridden d injects dependencies,
 * attaches this fragment to the presenter, and then either shows the passed TrackInfo or asks the
 * presenter to load the track by id. onViewCreated binds the views and sets up the adapter and
 * pull-to-refresh. The OrderTrackView methods switch a ViewFlipper between loading, details and
 * empty children. Copy taps in the adapter go to presenter.copyText, and copyToClipboard copies
 * the text and shows a confirmation snackbar.
 */
package ru.cynetro.jin.ui.orders.track.sreen;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import ru.cynetro.jin.data.remote.response.TrackInfo;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.orders.track.view.OrderTrackAdapter;
import ru.cynetro.jin.ui.views.EmptyRecyclerView;
import ru.cynetro.jin.util.Clipboard;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

/**
 * Fragment with order track details
 */
public class OrderTrackFragment extends Fragment implements OrderTrackView {

    /**
     * Read from the arguments in d and reused by refresh and retry; it is null until d has run.
     */
    String orderId;
    @Inject
    OrderTrackPresenter presenter;
    @Inject
    Clipboard clipboard;

    @BindView(R.id.recyclerViewDetails)
    EmptyRecyclerView recyclerViewDetails;
    @BindView(R.id.viewFlipperDetails)
    ViewFlipper viewFlipperDetails;
    @BindView(R.id.viewEmptyDetails)
    LinearLayout viewEmptyDetails;
    @BindView(R.id.viewRoot)
    View viewRoot;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private OrderTrackAdapter adapter;

    private Unbinder unbinder;

    /** Creates fragment */
    public static Fragment newInstance(String orderId, TrackInfo trackInfo) {
        Bundle args = new Bundle();
        args.putString("order_id", orderId);
        args.putParcelable("track_info", trackInfo);
        OrderTrackFragment fragment = new OrderTrackFragment();
        fragment.g(args);

        return fragment;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        ((BaseDaggerActivity) k()).activityComponent()
                .inject(this);

        // Attaching first gives the presenter this view before it is asked to show or load
        // anything.
        presenter.attachView(this);

        orderId = getArguments().getString("order_id");
        TrackInfo trackInfo = (TrackInfo) getArguments().getParcelable("track_info");
        // Passed TrackInfo is shown directly; only when it is absent is a load by order id
        // requested.
        if (trackInfo != null) {
            presenter.showTrackInfo(trackInfo);
        } else {
            presenter.loadTrack(orderId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // CopyListener sends copy taps from rows to the presenter instead of copying here.
        adapter = new OrderTrackAdapter(new CopyListener());

        recyclerViewDetails.setEmptyView(viewEmptyDetails);
        recyclerViewDetails.setAdapter(adapter);
        recyclerViewDetails.setLayoutManager(new LinearLayoutManager(j()));

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(j(), R.color.colorAccent));
        // The swipe indicator is cleared at once, and the reload then uses the stored orderId.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            presenter.loadTrack(orderId);
        });
    }

    @Override
    public void f() {
        // Detaches the presenter and releases the ButterKnife bindings created in onViewCreated,
        // so that must have run before this body.
        super.f();
        presenter.detachView();
        unbinder.unbind();
        unbinder = null;
    }

    @OnClick(R.id.buttonRetry)
    void onRetryButtonClicked() {
        presenter.loadTrack(orderId);
    }

    @Override
    public void showLoading() {
        // The flipper children are 0 for loading, 1 for details and 2 for empty; setDisplayedChild
        // is called only when another child is showing.
        if (viewFlipperDetails.getDisplayedChild() != 0) {
            viewFlipperDetails.setDisplayedChild(0);
        }
    }

    @Override
    public void showEmpty() {
        if (viewFlipperDetails.getDisplayedChild() != 2) {
            viewFlipperDetails.setDisplayedChild(2);
        }
    }

    @Override
    public void showDetails(TrackInfo trackWrapper) {
        if (viewFlipperDetails.getDisplayedChild() != 1) {
            viewFlipperDetails.setDisplayedChild(1);
        }
        // The adapter gets the new TrackInfo on every call, even when the details child was
        // already visible.
        adapter.setTrackInfo(trackWrapper);
    }

    @Override
    public void copyToClipboard(String text) {
        // The text is copied first, then a snackbar anchored on viewRoot confirms it.
        clipboard.copy(j(), text);
        ViewUtils.showSnackbar(viewRoot, a(R.string.order_track_buffer_copy));
    }

    /**
     * Inner (non-static) class, so it can reach the enclosing fragment's presenter.
     */
    private class CopyListener implements OrderTrackAdapter.OnCopyListener {
        @Override
        public void onCopy(String text) {
            presenter.copyText(text);
        }
    }
}
