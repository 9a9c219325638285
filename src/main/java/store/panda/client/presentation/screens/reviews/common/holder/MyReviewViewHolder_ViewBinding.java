/*
 * Finds the picker image view by id and stores it in the holder; unbind nulls it and the target,
 * and throws IllegalStateException if called again after the bindings are cleared.
 */
package store.panda.client.presentation.screens.reviews.common.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class MyReviewViewHolder_ViewBinding implements Unbinder {
  private MyReviewViewHolder target;

  public MyReviewViewHolder_ViewBinding(MyReviewViewHolder target, View source) {
    this.target = target;

    target.imageViewPiker = Utils.findRequiredViewAsType(source, R.id.imageViewPiker, "field 'imageViewPiker'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyReviewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPiker = null;
  }
}
