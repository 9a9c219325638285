/*
 * Connects a ReviewStatesDelegate to a layout by finding its empty, error, content and app bar
 * views by id and writing them into the delegate's fields; unbind sets those fields and the stored
 * target back to null.
 */
package store.panda.client.presentation.screens.reviews.common;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.EmptyView;

public class ReviewStatesDelegate_ViewBinding implements Unbinder {
  private ReviewStatesDelegate target;

  public ReviewStatesDelegate_ViewBinding(ReviewStatesDelegate target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if its id is missing or the view has the
    // wrong type, so the layout must contain all four ids.
    target.viewEmptyReviews = Utils.findRequiredViewAsType(source, R.id.viewEmptyReviews, "field 'viewEmptyReviews'", EmptyView.class);
    target.viewErrorRoot = Utils.findRequiredView(source, R.id.viewErrorRoot, "field 'viewErrorRoot'");
    target.viewContent = Utils.findRequiredView(source, R.id.viewContent, "field 'viewContent'");
    target.appBarLayoutReview = Utils.findRequiredViewAsType(source, R.id.appBarLayoutReview, "field 'appBarLayoutReview'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    ReviewStatesDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmptyReviews = null;
    target.viewErrorRoot = null;
    target.viewContent = null;
    target.appBarLayoutReview = null;
  }
}
