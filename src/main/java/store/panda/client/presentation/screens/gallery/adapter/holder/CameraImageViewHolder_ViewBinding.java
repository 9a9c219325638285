/*
 * Connects CameraImageViewHolder to its layout: the constructor looks up the required view with id
 * imageView and assigns it to the holder's field. unbind nulls that field and forgets the holder,
 * so a second call throws IllegalStateException.
 */
package store.panda.client.presentation.screens.gallery.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CameraImageViewHolder_ViewBinding implements Unbinder {
  private CameraImageViewHolder target;

  public CameraImageViewHolder_ViewBinding(CameraImageViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CameraImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
