/*
 * Assigns five view fields of the fragment by id and wires the retry button to
 * onRetryButtonClicked. Every lookup is required, so a layout missing any of these ids fails at
 * bind time. unbind nulls the fields, removes the retry click listener and drops the target, and a
 * second unbind throws.
 */
package ru.cynetro.jin.ui.orders.track.sreen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;

import store.panda.client.R;

public class OrderTrackFragment_ViewBinding<T extends OrderTrackFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener, whose anonymous class holds the target.
     */
    private View retryButton;

    public OrderTrackFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewFlipperDetails = Utils.findRequiredViewAsType(source, R.id.viewFlipperDetails, "field 'viewFlipperDetails'", ViewFlipper.class);
        target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewDetails, "field 'recyclerViewDetails'", EmptyRecyclerView.class);
        target.viewEmptyDetails = Utils.findRequiredViewAsType(source, R.id.viewEmptyDetails, "field 'viewEmptyDetails'", LinearLayout.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        // viewRoot needs no specific type, so it is fetched as a plain View without a cast.
        target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
        retryButton = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onRetryButtonClicked'");
        // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a
        // single retry.
        retryButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onRetryButtonClicked();
            }
        });
    }

    @Override public void unbind() {
        T target = this.target;
        // The target was nulled by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewFlipperDetails = null;
        target.recyclerViewDetails = null;
        target.viewEmptyDetails = null;
        target.swipeRefresh = null;
        target.viewRoot = null;

        // Clearing the listener releases the anonymous class's reference to the fragment.
        retryButton.setOnClickListener(null);
        retryButton = null;

        this.target = null;
    }
}
