/*
 * Connects an ImageViewHolder to its layout by looking up the required image view, and releases
 * that view in unbind.
 */
package store.panda.client.presentation.screens.profile.faq.view.answers;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ImageViewHolder_ViewBinding implements Unbinder {
  private ImageViewHolder target;

  public ImageViewHolder_ViewBinding(ImageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or if the view is not an
    // ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewHolder target = this.target;
    // Clearing target before nulling the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
