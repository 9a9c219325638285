/*
 * Fills the holder's recyclerView field from the required view with that id, throwing if it is
 * absent or of another type. Unbind nulls the field and the target, and calling unbind twice
 * throws IllegalStateException.
 */
package ru.cynetro.jin.ui.profile.faq.view.answers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ListViewHolder_ViewBinding<T extends ListViewHolder> implements Unbinder {
  protected T target;

  public ListViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
