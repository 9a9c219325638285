/*
 * Binds the header and subheader TextViews of a SearchItemSubtitleViewHolder from its item view by
 * resource id; unbind nulls both and may run only once.
 */
package store.panda.client.presentation.screens.help.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class SearchItemSubtitleViewHolder_ViewBinding implements Unbinder {
  private SearchItemSubtitleViewHolder target;

  public SearchItemSubtitleViewHolder_ViewBinding(SearchItemSubtitleViewHolder target,
      View source) {
    this.target = target;

    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
    // Both lookups are required, so an item layout without either id fails while the binding is
    // constructed.
    target.textViewSubHeader = Utils.findRequiredViewAsType(source, R.id.textViewSubHeader, "field 'textViewSubHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchItemSubtitleViewHolder target = this.target;
    // A repeat unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeader = null;
    target.textViewSubHeader = null;
  }
}
