/*
 * Looks up the six views of a discussion row by id, stores them in the view holder's fields, and
 * clears those fields again on unbind.
 */
package store.panda.client.presentation.screens.discussions.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DiscussionViewHolder_ViewBinding implements Unbinder {
  private DiscussionViewHolder target;

  public DiscussionViewHolder_ViewBinding(DiscussionViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not of
    // the given class. A layout mismatch therefore surfaces when the row is created, not on first
    // use.
    target.textViewDiscussionStatus = Utils.findRequiredViewAsType(source, R.id.textViewDiscussionStatus, "field 'textViewDiscussionStatus'", TextView.class);
    target.textViewDiscussionCreatedDate = Utils.findRequiredViewAsType(source, R.id.textViewDiscussionCreatedDate, "field 'textViewDiscussionCreatedDate'", TextView.class);
    target.imageViewDiscussionImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscussionImage, "field 'imageViewDiscussionImage'", ImageView.class);
    target.textViewDiscussionProductTitle = Utils.findRequiredViewAsType(source, R.id.textViewDiscussionProductTitle, "field 'textViewDiscussionProductTitle'", TextView.class);
    target.textViewDiscussionProductPrice = Utils.findRequiredViewAsType(source, R.id.textViewDiscussionProductPrice, "field 'textViewDiscussionProductPrice'", TextView.class);
    target.textViewDiscussionProductParams = Utils.findRequiredViewAsType(source, R.id.textViewDiscussionProductParams, "field 'textViewDiscussionProductParams'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscussionViewHolder target = this.target;
    // Unbinding twice throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the views, so the holder no
    // longer keeps them reachable.
    target.textViewDiscussionStatus = null;
    target.textViewDiscussionCreatedDate = null;
    target.imageViewDiscussionImage = null;
    target.textViewDiscussionProductTitle = null;
    target.textViewDiscussionProductPrice = null;
    target.textViewDiscussionProductParams = null;
  }
}
