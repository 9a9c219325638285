/*
 * Looks up the strip's list view of a LastProductsViewHolder by id and clears it on unbind; a
 * second unbind throws.
 */
package store.panda.client.presentation.screens.search.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class LastProductsViewHolder_ViewBinding implements Unbinder {
  private LastProductsViewHolder target;

  public LastProductsViewHolder_ViewBinding(LastProductsViewHolder target, View source) {
    this.target = target;

    // A layout without this id fails here instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LastProductsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
