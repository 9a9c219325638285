/*
 * Binds the views of an OrderStatusListBottomSheetFragment's layout into its fields with
 * ButterKnife and wires the close control to the fragment's close handler. The constructor looks
 * up each view by resource id and throws if a required view is missing or has the wrong type.
 * unbind reverses this exactly once, because it clears target and a second call throws.
 */
package store.panda.client.presentation.screens.orders.order.statuses;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class OrderStatusListBottomSheetFragment_ViewBinding implements Unbinder {
  private OrderStatusListBottomSheetFragment target;

  private View viewClose;

  public OrderStatusListBottomSheetFragment_ViewBinding(final OrderStatusListBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.retryView = Utils.findRequiredView(source, R.id.retryView, "field 'retryView'");
    target.buttonRetry = Utils.findRequiredView(source, R.id.buttonRetry, "field 'buttonRetry'");
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    // The RecyclerView field is filled from the contentView id, not from an id named after the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'recyclerView'", RecyclerView.class);
    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewClose, "method 'onCloseButtonClicked$app_release'");
    viewClose = view;
    // The debouncing listener ignores rapid repeat clicks, so a burst of taps reaches the close
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    OrderStatusListBottomSheetFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progressBar = null;
    target.retryView = null;
    target.buttonRetry = null;
    target.rootView = null;
    target.recyclerView = null;
    target.textViewHeader = null;

    // Removing the listener stops the close view from holding the fragment through the anonymous
    // class.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
