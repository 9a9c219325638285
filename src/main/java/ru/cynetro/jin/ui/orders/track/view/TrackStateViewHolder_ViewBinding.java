/*
 * Fills TrackStateViewHolder's three view fields from the layout by id, typing the dot as
 * CircleView and the state view as OrderStateView, and clears all three on unbind.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.CircleView;
import ru.cynetro.jin.ui.views.order.OrderStateView;

import store.panda.client.R;

public class TrackStateViewHolder_ViewBinding<T extends TrackStateViewHolder> implements Unbinder {
  protected T target;

  public TrackStateViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup both finds the view and checks its class. It fails with the quoted field name if
    // the id is missing or the view has another type.
    target.circleViewDotState = Utils.findRequiredViewAsType(source, R.id.circleViewDotState, "field 'circleViewDotState'", CircleView.class);
    target.textViewCurrentState = Utils.findRequiredViewAsType(source, R.id.textViewCurrentState, "field 'textViewCurrentState'", TextView.class);
    target.orderStateViewTracking = Utils.findRequiredViewAsType(source, R.id.orderStateViewTracking, "field 'orderStateViewTracking'", OrderStateView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleViewDotState = null;
    target.textViewCurrentState = null;
    target.orderStateViewTracking = null;

    this.target = null;
  }
}
