/*
 * Finds the close image view of a ChangeReviewInfoHolder by id in the source view, and unbind
 * releases both that field and the target.
 */
package store.panda.client.presentation.screens.reviews.common.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ChangeReviewInfoHolder_ViewBinding implements Unbinder {
  private ChangeReviewInfoHolder target;

  public ChangeReviewInfoHolder_ViewBinding(ChangeReviewInfoHolder target, View source) {
    this.target = target;

    target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChangeReviewInfoHolder target = this.target;
    // Because the target was nulled on the first call, calling unbind again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
  }
}
