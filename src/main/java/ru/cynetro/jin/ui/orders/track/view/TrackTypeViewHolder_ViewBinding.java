/*
 * Looks up the title, day-count and price text views of a TrackTypeViewHolder by id and assigns
 * them to its fields. Unbind sets all three back to null and drops the target, throwing if it was
 * already dropped.
 */
package ru.cynetro.jin.ui.orders.track.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class TrackTypeViewHolder_ViewBinding<T extends TrackTypeViewHolder> implements Unbinder {
  protected T target;

  public TrackTypeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails, naming the field, if its id is absent from the row layout.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDayCount = Utils.findRequiredViewAsType(source, R.id.textViewDayCount, "field 'textViewDayCount'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewTitle = null;
    target.textViewDayCount = null;
    target.textViewPrice = null;

    this.target = null;
  }
}
