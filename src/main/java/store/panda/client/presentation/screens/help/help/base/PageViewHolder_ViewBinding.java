/*
 * Binds the page holder's textViewConnectUsQuestion by id on construction and nulls it on unbind;
 * a second unbind throws IllegalStateException.
 */
package store.panda.client.presentation.screens.help.help.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class PageViewHolder_ViewBinding implements Unbinder {
  private PageViewHolder target;

  public PageViewHolder_ViewBinding(PageViewHolder target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not a TextView fails here.
    target.textViewConnectUsQuestion = Utils.findRequiredViewAsType(source, R.id.textViewConnectUsQuestion, "field 'textViewConnectUsQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    PageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewConnectUsQuestion = null;
  }
}
