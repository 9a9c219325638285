/*
 * Looks up the add-photo ImageButton by id in the item view and stores it in the holder's field,
 * and a required lookup fails when the view is absent. unbind nulls the field and the target, so
 * calling it twice throws.
 */
package store.panda.client.presentation.views.photo.holder;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class PhotosAddViewHolder_ViewBinding implements Unbinder {
  private PhotosAddViewHolder target;

  public PhotosAddViewHolder_ViewBinding(PhotosAddViewHolder target, View source) {
    this.target = target;

    target.imageButtonReviewAddPhoto = Utils.findRequiredViewAsType(source, R.id.imageButtonReviewAddPhoto, "field 'imageButtonReviewAddPhoto'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PhotosAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButtonReviewAddPhoto = null;
  }
}
