/*
 * Fills the two view fields of a SearchTotalsViewHolder from its item view, and clears them again
 * on unbind.
 */
package store.panda.client.presentation.screens.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class SearchTotalsViewHolder_ViewBinding implements Unbinder {
  private SearchTotalsViewHolder target;

  public SearchTotalsViewHolder_ViewBinding(SearchTotalsViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails here instead of leaving a
    // field null.
    target.textViewSearchTotalsTitle = Utils.findRequiredViewAsType(source, R.id.textViewSearchTotalsTitle, "field 'textViewSearchTotalsTitle'", TextView.class);
    target.viewSearchTotalsDivider = Utils.findRequiredView(source, R.id.viewSearchTotalsDivider, "field 'viewSearchTotalsDivider'");
  }

  @Override
  public void unbind() {
    SearchTotalsViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSearchTotalsTitle = null;
    target.viewSearchTotalsDivider = null;
  }
}
