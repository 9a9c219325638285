/*
 * Looks up the close icon and the description text view in the given root view and assigns them
 * into the fragment; unbind then clears those fields so the fragment stops holding views.
 */
package store.panda.client.presentation.screens.product.productdescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class ProductDescriptionBottomSheetFragment_ViewBinding implements Unbinder {
  private ProductDescriptionBottomSheetFragment target;

  public ProductDescriptionBottomSheetFragment_ViewBinding(
      ProductDescriptionBottomSheetFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, and the message names the
    // field.
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductDescriptionBottomSheetFragment target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClose = null;
    target.textViewDescription = null;
  }
}
