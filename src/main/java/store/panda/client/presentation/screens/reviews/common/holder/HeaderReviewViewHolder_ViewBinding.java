/*
 * Finds the header text view by id in the source view and assigns it to the holder's field; unbind
 * sets that field and the target reference to null.
 */
package store.panda.client.presentation.screens.reviews.common.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class HeaderReviewViewHolder_ViewBinding implements Unbinder {
  private HeaderReviewViewHolder target;

  public HeaderReviewViewHolder_ViewBinding(HeaderReviewViewHolder target, View source) {
    this.target = target;

    target.textViewHeader = Utils.findRequiredViewAsType(source, R.id.textViewHeader, "field 'textViewHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderReviewViewHolder target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewHeader = null;
  }
}
