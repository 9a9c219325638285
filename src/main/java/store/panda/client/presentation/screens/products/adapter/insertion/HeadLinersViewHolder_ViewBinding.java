/*
 * Binds the single image view of a headliners holder by id under the given root, and unbind()
 * clears it, throwing if it was already called.
 */
package store.panda.client.presentation.screens.products.adapter.insertion;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class HeadLinersViewHolder_ViewBinding implements Unbinder {
  private HeadLinersViewHolder target;

  public HeadLinersViewHolder_ViewBinding(HeadLinersViewHolder target, View source) {
    this.target = target;

    // Required: a missing id or a non-ImageView under it throws IllegalStateException naming the
    // field.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HeadLinersViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
