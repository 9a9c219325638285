/*
 * Wires the fragment's view fields and its retry button to the inflated layout. The constructor
 * looks up each required view and routes the button's clicks to onRetryButtonClicked; unbind
 * clears all of it, and may be called only once.
 */
package store.panda.client.presentation.screens.orders.details.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyRecyclerView;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
    private OrderDetailsFragment target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View buttonRetry;

    public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type,
        // so layout mismatches show up when the view is bound rather than later.
        target.viewFlipperDetails = Utils.findRequiredViewAsType(source, R.id.viewFlipperDetails, "field 'viewFlipperDetails'", ViewFlipper.class);
        target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewDetails, "field 'recyclerViewDetails'", EmptyRecyclerView.class);
        target.viewEmptyDetails = Utils.findRequiredViewAsType(source, R.id.viewEmptyDetails, "field 'viewEmptyDetails'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // Bound as a plain View because the fragment uses it only as the anchor for snackbars.
        target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
        View view;
        view = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onRetryButtonClicked'");
        buttonRetry = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
        // on retry starts one load instead of two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetryButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailsFragment target = this.target;
        // A second unbind throws; the fragment avoids this by nulling its unbinder right after the
        // single call in onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewFlipperDetails = null;
        target.recyclerViewDetails = null;
        target.viewEmptyDetails = null;
        target.swipeRefresh = null;
        target.viewRoot = null;

        // Removing the listener drops the anonymous class, which holds the captured target, so the
        // button no longer keeps the fragment reachable.
        buttonRetry.setOnClickListener(null);
        buttonRetry = null;
    }
}
