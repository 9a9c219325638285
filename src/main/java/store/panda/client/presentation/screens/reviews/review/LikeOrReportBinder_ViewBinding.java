/*
 * Attaches LikeOrReportBinder's like button and report button to views found in a source layout,
 * and unbind detaches them. Calling unbind a second time throws IllegalStateException.
 */
package store.panda.client.presentation.screens.reviews.review;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.LikeButton;

public final class LikeOrReportBinder_ViewBinding implements Unbinder {
  private LikeOrReportBinder target;

  public LikeOrReportBinder_ViewBinding(LikeOrReportBinder target, View source) {
    this.target = target;

    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", LikeButton.class);
    // This lookup is untyped, so the report button is held as a plain View. A missing id still
    // throws.
    target.imageButtonReport = Utils.findRequiredView(source, R.id.imageButtonReport, "field 'imageButtonReport'");
  }

  @Override
  public void unbind() {
    LikeOrReportBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeButton = null;
    target.imageButtonReport = null;
  }
}
