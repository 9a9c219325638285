/*
 * Connects an AnswerListViewHolder to its layout by finding both required text views, and clears
 * them on unbind.
 */
package store.panda.client.presentation.screens.profile.faq.view.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class AnswerListViewHolder_ViewBinding implements Unbinder {
  private AnswerListViewHolder target;

  public AnswerListViewHolder_ViewBinding(AnswerListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so the layout must
    // contain both views.
    target.textViewId = Utils.findRequiredViewAsType(source, R.id.textViewId, "field 'textViewId'", TextView.class);
    target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerListViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewId = null;
    target.textViewBody = null;
  }
}
