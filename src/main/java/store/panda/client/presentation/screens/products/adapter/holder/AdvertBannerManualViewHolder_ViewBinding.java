/*
 * Fills the manual banner holder's imageViewPromo from the item view by id and checked type, and
 * unbind releases it again.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class AdvertBannerManualViewHolder_ViewBinding implements Unbinder {
  private AdvertBannerManualViewHolder target;

  public AdvertBannerManualViewHolder_ViewBinding(AdvertBannerManualViewHolder target, View source) {
    this.target = target;

    // ButterKnife's lookup throws if the id is missing from the view or the view found there is
    // not an ImageView.
    target.imageViewPromo = Utils.findRequiredViewAsType(source, R.id.imageViewPromo, "field 'imageViewPromo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdvertBannerManualViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPromo = null;
  }
}
