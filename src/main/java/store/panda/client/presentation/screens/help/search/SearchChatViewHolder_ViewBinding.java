/*
 * Binds the single buttonConnectUs button of a SearchChatViewHolder from its item view by resource
 * id, and nulls it on unbind.
 */
package store.panda.client.presentation.screens.help.search;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class SearchChatViewHolder_ViewBinding implements Unbinder {
  private SearchChatViewHolder target;

  public SearchChatViewHolder_ViewBinding(SearchChatViewHolder target, View source) {
    this.target = target;

    // Throws during binding if the item view has no such id or the view found is not a Button.
    target.buttonConnectUs = Utils.findRequiredViewAsType(source, R.id.buttonConnectUs, "field 'buttonConnectUs'", Button.class);
  }

  @Override
  public void unbind() {
    SearchChatViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonConnectUs = null;
  }
}
