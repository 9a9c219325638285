/*
 * Binds the landing banner holder's imageViewPromo from the item view and clears it on unbind.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class LandingBannerInsertionViewHolder_ViewBinding implements Unbinder {
  private LandingBannerInsertionViewHolder target;

  public LandingBannerInsertionViewHolder_ViewBinding(LandingBannerInsertionViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item view has no ImageView with this id.
    target.imageViewPromo = Utils.findRequiredViewAsType(source, R.id.imageViewPromo, "field 'imageViewPromo'", ImageView.class);
  }

  @Override
  public void unbind() {
    LandingBannerInsertionViewHolder target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPromo = null;
  }
}
