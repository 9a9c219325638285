/*
 * ButterKnife binding that fills each view field of CreateReviewActivity from the inflated layout
 * and clears all of them on unbind. A lookup throws when an id is missing or, for the typed
 * lookups, when the view has another class, and the quoted text names the field in that error. No
 * click listeners are bound here; the send button's handler is set in code by bindUI.
 */
package store.panda.client.presentation.screens.reviews.createreview;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.presentation.views.AvaView;
import store.panda.client.presentation.views.photo.PhotosBlock;

public class CreateReviewActivity_ViewBinding implements Unbinder {
  private CreateReviewActivity target;

  public CreateReviewActivity_ViewBinding(CreateReviewActivity target, View source) {
    this.target = target;

    // contentView and skeletonView are declared as plain View, so they use the untyped lookup and
    // need no cast.
    target.contentView = Utils.findRequiredView(source, R.id.contentView, "field 'contentView'");
    target.skeletonView = Utils.findRequiredView(source, R.id.skeletonView, "field 'skeletonView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ratingBarCreateReview = Utils.findRequiredViewAsType(source, R.id.ratingBarCreateReview, "field 'ratingBarCreateReview'", MaterialRatingBar.class);
    target.editTextCreateReviewComment = Utils.findRequiredViewAsType(source, R.id.editTextCreateReviewComment, "field 'editTextCreateReviewComment'", EditText.class);
    target.buttonCreateReviewSend = Utils.findRequiredViewAsType(source, R.id.buttonCreateReviewSend, "field 'buttonCreateReviewSend'", Button.class);
    target.viewRootCreateReview = Utils.findRequiredViewAsType(source, R.id.viewRootCreateReview, "field 'viewRootCreateReview'", ViewGroup.class);
    // Field and id names differ here: avaView comes from avaViewReviewsImage and
    // textViewContentTitle from textViewReviewsName.
    target.avaView = Utils.findRequiredViewAsType(source, R.id.avaViewReviewsImage, "field 'avaView'", AvaView.class);
    target.textViewContentTitle = Utils.findRequiredViewAsType(source, R.id.textViewReviewsName, "field 'textViewContentTitle'", TextView.class);
    target.photoBlockReview = Utils.findRequiredViewAsType(source, R.id.photoBlockReview, "field 'photoBlockReview'", PhotosBlock.class);
    target.ratingBarDelivery = Utils.findRequiredViewAsType(source, R.id.ratingBarDelivery, "field 'ratingBarDelivery'", MaterialRatingBar.class);
    target.ratingBarDescription = Utils.findRequiredViewAsType(source, R.id.ratingBarDescription, "field 'ratingBarDescription'", MaterialRatingBar.class);
  }

  @Override
  public void unbind() {
    CreateReviewActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    // Nulling each field drops the activity's references to its views; any use of them after
    // unbind throws NullPointerException.
    target.contentView = null;
    target.skeletonView = null;
    target.toolbar = null;
    target.ratingBarCreateReview = null;
    target.editTextCreateReviewComment = null;
    target.buttonCreateReviewSend = null;
    target.viewRootCreateReview = null;
    target.avaView = null;
    target.textViewContentTitle = null;
    target.photoBlockReview = null;
    target.ratingBarDelivery = null;
    target.ratingBarDescription = null;
  }
}
