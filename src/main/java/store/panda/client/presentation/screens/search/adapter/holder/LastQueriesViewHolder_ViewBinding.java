/*
 * Looks up the list and title views of a LastQueriesViewHolder by id, and nulls both fields on
 * unbind.
 */
package store.panda.client.presentation.screens.search.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class LastQueriesViewHolder_ViewBinding implements Unbinder {
  private LastQueriesViewHolder target;

  public LastQueriesViewHolder_ViewBinding(LastQueriesViewHolder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The field named textView is bound to the textViewTitle id. Both lookups are required and
    // fail if an id is absent.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    LastQueriesViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.textView = null;
  }
}
