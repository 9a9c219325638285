/*
 * Connects a ListViewHolder to its inner RecyclerView and clears that field on unbind.
 */
package store.panda.client.presentation.screens.profile.faq.view.answers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ListViewHolder_ViewBinding implements Unbinder {
  private ListViewHolder target;

  public ListViewHolder_ViewBinding(ListViewHolder target, View source) {
    this.target = target;

    // This runs inside ButterKnife.bind, before the holder's constructor touches recyclerView, so
    // the field is already set when the adapter is attached.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListViewHolder target = this.target;
    // Throws on a second unbind, because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
