/*
 * Binds the brand card's root, image, text and rating views from an item view into the holder, and
 * unbind releases each of them.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;

public final class BrandInsertionViewHolder_ViewBinding implements Unbinder {
  private BrandInsertionViewHolder target;

  public BrandInsertionViewHolder_ViewBinding(BrandInsertionViewHolder target, View source) {
    this.target = target;

    // rootView is looked up by id inside source and kept as a plain View, without a type check.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.imageViewPicture = Utils.findRequiredViewAsType(source, R.id.imageViewPicture, "field 'imageViewPicture'", ImageView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // The rating bar comes from the MaterialRatingBar library, so the layout must declare that
    // class at this id.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.textViewFeedbackCount = Utils.findRequiredViewAsType(source, R.id.textViewFeedbackCount, "field 'textViewFeedbackCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandInsertionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind throws rather than nulling the
    // fields twice.
    this.target = null;

    target.rootView = null;
    target.imageViewPicture = null;
    target.imageViewIcon = null;
    target.textViewTitle = null;
    target.ratingBar = null;
    target.textViewFeedbackCount = null;
  }
}
