/*
 * Connects a ShowDiscussionActivity to the views of its inflated layout and later releases them.
 * The constructor looks up each view id under the given root and stores the view in the matching
 * activity field, and unbind() clears those same fields. The binding holds the activity only until
 * unbind(), which may run once, so the constructor and unbind() have to list the same fields.
 */
package store.panda.client.presentation.screens.discussions.show;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ShowDiscussionActivity_ViewBinding implements Unbinder {
  private ShowDiscussionActivity target;

  /**
   * source is the root searched for every id; each lookup is required, so a layout lacking one of
   * these ids, or holding it under an incompatible view type, stops construction with an exception
   * whose message uses the field text passed as the third argument.
   */
  public ShowDiscussionActivity_ViewBinding(ShowDiscussionActivity target, View source) {
    this.target = target;

    // Each typed lookup casts to the class passed last, so the layout element for that id must be
    // that class or a subclass of it.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewDiscussionStatus = Utils.findRequiredViewAsType(source, R.id.textViewDiscussionStatus, "field 'textViewDiscussionStatus'", TextView.class);
    target.textViewCauseBody = Utils.findRequiredViewAsType(source, R.id.textViewCauseBody, "field 'textViewCauseBody'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textViewPrice, "field 'textViewPrice'", TextView.class);
    target.textViewComment = Utils.findRequiredViewAsType(source, R.id.textViewComment, "field 'textViewComment'", TextView.class);
    target.recyclerViewPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewPhotos, "field 'recyclerViewPhotos'", RecyclerView.class);
    target.textViewCommentHeader = Utils.findRequiredViewAsType(source, R.id.textViewCommentHeader, "field 'textViewCommentHeader'", TextView.class);
    target.textViewCommentFromOperatorHeader = Utils.findRequiredViewAsType(source, R.id.textViewCommentFromOperatorHeader, "field 'textViewCommentFromOperatorHeader'", TextView.class);
    target.textViewCommentFromOperator = Utils.findRequiredViewAsType(source, R.id.textViewCommentFromOperator, "field 'textViewCommentFromOperator'", TextView.class);
    target.textViewDiscussionToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.textViewDiscussionToolbarSubtitle, "field 'textViewDiscussionToolbarSubtitle'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.textViewPhotosTitle = Utils.findRequiredViewAsType(source, R.id.textViewPhotosTitle, "field 'textViewPhotosTitle'", TextView.class);
    target.textViewEmailHeader = Utils.findRequiredViewAsType(source, R.id.textViewEmailHeader, "field 'textViewEmailHeader'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", TextView.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    // The plain findRequiredView calls keep the result as a View, so for these ids only their
    // presence is checked, not their type.
    target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    target.textViewOrderId = Utils.findRequiredViewAsType(source, R.id.textViewOrderId, "field 'textViewOrderId'", TextView.class);
    target.viewOrderIdContainer = Utils.findRequiredView(source, R.id.viewOrderIdContainer, "field 'viewOrderIdContainer'");
    target.viewCommentContainer = Utils.findRequiredView(source, R.id.viewCommentContainer, "field 'viewCommentContainer'");
    target.viewCommentFromOperatorContainer = Utils.findRequiredView(source, R.id.viewCommentFromOperatorContainer, "field 'viewCommentFromOperatorContainer'");
    target.viewEmailHeaderContainer = Utils.findRequiredView(source, R.id.viewEmailHeaderContainer, "field 'viewEmailHeaderContainer'");
    target.viewPhotosContainer = Utils.findRequiredView(source, R.id.viewPhotosContainer, "field 'viewPhotosContainer'");
  }

  /**
   * Releases the activity's view references once its views are no longer in use.
   */
  @Override
  public void unbind() {
    ShowDiscussionActivity target = this.target;
    // A null target means unbind() has already run, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped before the fields are cleared, so the binding itself no
    // longer keeps the activity reachable.
    this.target = null;

    // Every field set in the constructor is reset here in the same order; a field added above but
    // left out here would keep its view after unbind.
    target.toolbar = null;
    target.textViewDiscussionStatus = null;
    target.textViewCauseBody = null;
    target.textViewPrice = null;
    target.textViewComment = null;
    target.recyclerViewPhotos = null;
    target.textViewCommentHeader = null;
    target.textViewCommentFromOperatorHeader = null;
    target.textViewCommentFromOperator = null;
    target.textViewDiscussionToolbarSubtitle = null;
    target.swipeRefresh = null;
    target.nestedScrollView = null;
    target.textViewPhotosTitle = null;
    target.textViewEmailHeader = null;
    target.textViewEmail = null;
    target.buttonRetry = null;
    target.viewFlipper = null;
    target.viewRoot = null;
    target.textViewOrderId = null;
    target.viewOrderIdContainer = null;
    target.viewCommentContainer = null;
    target.viewCommentFromOperatorContainer = null;
    target.viewEmailHeaderContainer = null;
    target.viewPhotosContainer = null;
  }
}
