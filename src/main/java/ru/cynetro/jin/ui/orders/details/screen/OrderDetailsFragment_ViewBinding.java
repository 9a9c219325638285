/*
 * Finds the fragment's five bound views in the source view and wires the retry button to
 * onRetryButtonClicked. The button reference is kept so that unbind can remove its click listener.
 * unbind clears the fields and the listener and then target, so a second call throws.
 */
package ru.cynetro.jin.ui.orders.details.screen;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.EmptyRecyclerView;

import store.panda.client.R;

public class OrderDetailsFragment_ViewBinding<T extends OrderDetailsFragment> implements Unbinder {
  protected T target;

  private View buttonRetry;

  public OrderDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewFlipperDetails = Utils.findRequiredViewAsType(source, R.id.viewFlipperDetails, "field 'viewFlipperDetails'", ViewFlipper.class);
    target.recyclerViewDetails = Utils.findRequiredViewAsType(source, R.id.recyclerViewDetails, "field 'recyclerViewDetails'", EmptyRecyclerView.class);
    target.viewEmptyDetails = Utils.findRequiredViewAsType(source, R.id.viewEmptyDetails, "field 'viewEmptyDetails'", LinearLayout.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    // The description string is what ButterKnife puts in its error if the retry view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.buttonRetry, "method 'onRetryButtonClicked'");
    buttonRetry = view;
    // The debouncing listener ignores rapid repeated taps, so one burst of taps triggers only one
    // retry load.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewFlipperDetails = null;
    target.recyclerViewDetails = null;
    target.viewEmptyDetails = null;
    target.swipeRefresh = null;
    target.viewRoot = null;

    // Removing the listener lets go of the anonymous class that holds the final target reference.
    buttonRetry.setOnClickListener(null);
    buttonRetry = null;

    this.target = null;
  }
}
