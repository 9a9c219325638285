/*
 * Assigns the dot, title and order state views of TrackStateViewHolder from the item view and
 * nulls them on unbind. The dot and state lookups require the CircleView and OrderStateView
 * classes, so the layout must use those types or the constructor throws. unbind throws if it is
 * called a second time.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.CircleView;
import store.panda.client.presentation.views.order.OrderStateView;

public class TrackStateViewHolder_ViewBinding implements Unbinder {
  private TrackStateViewHolder target;

  public TrackStateViewHolder_ViewBinding(TrackStateViewHolder target, View source) {
    this.target = target;

    target.circleViewDotState = Utils.findRequiredViewAsType(source, R.id.circleViewDotState, "field 'circleViewDotState'", CircleView.class);
    target.textViewCurrentState = Utils.findRequiredViewAsType(source, R.id.textViewCurrentState, "field 'textViewCurrentState'", TextView.class);
    target.orderStateViewTracking = Utils.findRequiredViewAsType(source, R.id.orderStateViewTracking, "field 'orderStateViewTracking'", OrderStateView.class);
  }

  @Override
  public void unbind() {
    TrackStateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleViewDotState = null;
    target.textViewCurrentState = null;
    target.orderStateViewTracking = null;
  }
}
