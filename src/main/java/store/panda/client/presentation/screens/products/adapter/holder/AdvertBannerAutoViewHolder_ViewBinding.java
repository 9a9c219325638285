/*
 * Looks up the promo ImageView in an item view and stores it in the holder's imageViewPromo field;
 * unbind sets that field back to null.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class AdvertBannerAutoViewHolder_ViewBinding implements Unbinder {
  private AdvertBannerAutoViewHolder target;

  public AdvertBannerAutoViewHolder_ViewBinding(AdvertBannerAutoViewHolder target, View source) {
    this.target = target;

    target.imageViewPromo = Utils.findRequiredViewAsType(source, R.id.imageViewPromo, "field 'imageViewPromo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvertBannerAutoViewHolder target = this.target;
    // Target is cleared before the field, so a second unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPromo = null;
  }
}
