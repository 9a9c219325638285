/*
 * Assigns the banner holder's single image field from the item view and nulls it on unbind, so the
 * holder stops referencing the view.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class BannerInsertionViewHolder_ViewBinding implements Unbinder {
  private BannerInsertionViewHolder target;

  public BannerInsertionViewHolder_ViewBinding(BannerInsertionViewHolder target, View source) {
    this.target = target;

    target.imageViewPromo = Utils.findRequiredViewAsType(source, R.id.imageViewPromo, "field 'imageViewPromo'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerInsertionViewHolder target = this.target;
    // Each binding object can be unbound once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPromo = null;
  }
}
