/*
 * Looks up the nested list view of a HintsViewHolder by id, and clears that reference on unbind.
 */
package store.panda.client.presentation.screens.search.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class HintsViewHolder_ViewBinding implements Unbinder {
  private HintsViewHolder target;

  public HintsViewHolder_ViewBinding(HintsViewHolder target, View source) {
    this.target = target;

    // This lookup is required, so a layout lacking this id fails at bind time instead of leaving
    // the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HintsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
