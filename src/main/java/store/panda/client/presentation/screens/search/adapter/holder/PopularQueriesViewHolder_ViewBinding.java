/*
 * Looks up the list and title views of a PopularQueriesViewHolder by id, and nulls both fields on
 * unbind.
 */
package store.panda.client.presentation.screens.search.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PopularQueriesViewHolder_ViewBinding implements Unbinder {
  private PopularQueriesViewHolder target;

  public PopularQueriesViewHolder_ViewBinding(PopularQueriesViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Both lookups are required, so a missing id fails here instead of leaving a field null.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    PopularQueriesViewHolder target = this.target;
    // A second unbind throws, as the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView = null;
  }
}
