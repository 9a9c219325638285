/*
 * Wires a PhotosBlock to its header button and photo list by looking up each view id in the source
 * view and casting it to the field's type, and a required lookup fails if the view is missing.
 * unbind clears both fields and drops the target, so a second call throws.
 */
package store.panda.client.presentation.views.photo;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton;

public final class PhotosBlock_ViewBinding implements Unbinder {
  private PhotosBlock target;

  public PhotosBlock_ViewBinding(PhotosBlock target, View source) {
    this.target = target;

    target.productHeaderButton = Utils.findRequiredViewAsType(source, R.id.buttonContent, "field 'productHeaderButton'", ProductHeaderButton.class);
    target.recyclerViewAddPhotos = Utils.findRequiredViewAsType(source, R.id.recyclerViewAddPhotos, "field 'recyclerViewAddPhotos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhotosBlock target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productHeaderButton = null;
    target.recyclerViewAddPhotos = null;
  }
}
