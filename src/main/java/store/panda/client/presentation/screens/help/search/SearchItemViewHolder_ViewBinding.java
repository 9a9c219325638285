/*
 * Binds only the header TextView of a SearchItemViewHolder from its item view, and nulls it again
 * on unbind.
 */
package store.panda.client.presentation.screens.help.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class SearchItemViewHolder_ViewBinding implements Unbinder {
  private SearchItemViewHolder target;

  public SearchItemViewHolder_ViewBinding(SearchItemViewHolder target, View source) {
    this.target = target;

    // Throws if the item view lacks this id or holds something other than a TextView under it.
    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchItemViewHolder target = this.target;
    // A repeat unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeader = null;
  }
}
