/*
 * Fills the photo holder's four views (the photo, the close icon, the upload progress bar and the
 * error text) by looking up each id in the item view and casting it to the field's type, and a
 * required lookup fails when a view is missing. The progress bar field is read from the
 * imageViewUploadStateIndicator id, so the layout must declare that id on an UploadingProgressBar.
 * unbind nulls all four fields and the target, so a second call throws.
 */
package store.panda.client.presentation.views.photo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.UploadingProgressBar;

public class PhotosViewHolder_ViewBinding implements Unbinder {
  private PhotosViewHolder target;

  public PhotosViewHolder_ViewBinding(PhotosViewHolder target, View source) {
    this.target = target;

    target.imageViewReviewPhoto = Utils.findRequiredViewAsType(source, R.id.imageViewReviewPhoto, "field 'imageViewReviewPhoto'", ImageView.class);
    target.imageViewClose = Utils.findRequiredViewAsType(source, R.id.imageViewClose, "field 'imageViewClose'", ImageView.class);
    target.uploadingProgressBar = Utils.findRequiredViewAsType(source, R.id.imageViewUploadStateIndicator, "field 'uploadingProgressBar'", UploadingProgressBar.class);
    target.textViewErrorMessage = Utils.findRequiredViewAsType(source, R.id.textViewErrorMessage, "field 'textViewErrorMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotosViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewReviewPhoto = null;
    target.imageViewClose = null;
    target.uploadingProgressBar = null;
    target.textViewErrorMessage = null;
  }
}
