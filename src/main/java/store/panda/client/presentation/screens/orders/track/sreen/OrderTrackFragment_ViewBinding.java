/*
 * Binds OrderTrackFragment's six view fields and its retry click handler to an inflated layout,
 * and later tears them down. ButterKnife.bind() in the fragment's onViewCreated() produces this
 * object, and the fragment calls unbind() from onDestroyView(). Between those two calls every
 * bound field is non-null.
 */
package store.panda.client.presentation.screens.orders.track.sreen;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;

public class OrderTrackFragment_ViewBinding implements Unbinder {
    private OrderTrackFragment target;

    /**
     * Held only so unbind() can clear the button's listener; the fragment receives the clicks, not
     * the button itself.
     */
    private View retryButton;

    @android.support.annotation.UiThread
    public OrderTrackFragment_ViewBinding(final OrderTrackFragment target, View source) {
        this.target = target;

        target.viewFlipperDetails = Utils.findRequiredViewAsType(source, R.id.viewFlipperDetails, "field 'viewFlipperDetails'",
                ViewFlipper.class);
        target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewDetails, "field 'recyclerViewDetails'",
                EmptyRecyclerView.class);
        target.viewEmptyDetails = Utils.findRequiredViewAsType(source, R.id.viewEmptyDetails, "field 'viewEmptyDetails'",
                LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // viewRoot is looked up without a cast because the fragment declares it as a plain View.
        target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onRetryButtonClicked'");
        retryButton = view;
        // The debouncing listener suppresses rapid repeat taps, so a burst of taps starts a single
        // retry load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryButtonClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTrackFragment target = this.target;
        // A repeated unbind() fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFlipperDetails = null;
        target.recyclerViewDetails = null;
        target.viewEmptyDetails = null;
        target.swipeRefresh = null;
        target.viewRoot = null;
        target.toolbar = null;

        // Clearing the listener removes the anonymous class's hold on the fragment.
        retryButton.setOnClickListener(null);
        retryButton = null;
    }
}
