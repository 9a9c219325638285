/*
 * Binds the layout views of an OrderSnapshotBottomSheetFragment. The constructor looks up each
 * layout id inside source and stores the view in the matching fragment field, and unbind sets
 * every one of those fields back to null. A binding can be cleared only once, because unbind drops
 * its target before clearing the fields.
 */
package store.panda.client.presentation.screens.orders.details.snapshot;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.LabeledImageView;
import store.panda.client.presentation.views.SymmetricProgressButton;

public final class OrderSnapshotBottomSheetFragment_ViewBinding implements Unbinder {
  private OrderSnapshotBottomSheetFragment target;

  public OrderSnapshotBottomSheetFragment_ViewBinding(OrderSnapshotBottomSheetFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails, quoting the field name, when the id is missing from source or
    // the view is not of the given type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.buttonShareScreen = Utils.findRequiredViewAsType(source, R.id.buttonShareScreen, "field 'buttonShareScreen'", SymmetricProgressButton.class);
    // viewSnapshot is kept as a plain View, so only its presence is checked and not its type.
    target.viewSnapshot = Utils.findRequiredView(source, R.id.viewSnapshot, "field 'viewSnapshot'");
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.viewClose, "field 'viewClose'", ImageView.class);
    target.textViewValueId = Utils.findRequiredViewAsType(source, R.id.textViewValueId, "field 'textViewValueId'", TextView.class);
    target.textViewValueDate = Utils.findRequiredViewAsType(source, R.id.textViewValueDate, "field 'textViewValueDate'", TextView.class);
    // The field and id names differ here and on the next line: imageOrderHeader comes from
    // imageViewHeader and textViewTitle from title, so renaming either side means editing these
    // lines.
    target.imageOrderHeader = Utils.findRequiredViewAsType(source, R.id.imageViewHeader, "field 'imageOrderHeader'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textViewTitle'", TextView.class);
    target.imageViewContentIcon = Utils.findRequiredViewAsType(source, R.id.imageViewContentIcon, "field 'imageViewContentIcon'", ImageView.class);
    // The discount image must be the app's own LabeledImageView, not a plain ImageView.
    target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
    target.textViewContentTitle = Utils.findRequiredViewAsType(source, R.id.textViewContentTitle, "field 'textViewContentTitle'", TextView.class);
    target.textViewContentInfo = Utils.findRequiredViewAsType(source, R.id.textViewContentInfo, "field 'textViewContentInfo'", TextView.class);
    target.textViewPriceCount = Utils.findRequiredViewAsType(source, R.id.textViewPriceCount, "field 'textViewPriceCount'", TextView.class);
    target.textViewProductDescription = Utils.findRequiredViewAsType(source, R.id.textViewProductDescription, "field 'textViewProductDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy so the field can be nulled first, making any repeated unbind throw
    // instead of clearing again.
    OrderSnapshotBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields the constructor set, so the fragment holds no views after unbinding.
    target.coordinatorLayout = null;
    target.buttonShareScreen = null;
    target.viewSnapshot = null;
    target.viewClose = null;
    target.textViewValueId = null;
    target.textViewValueDate = null;
    target.imageOrderHeader = null;
    target.textViewTitle = null;
    target.imageViewContentIcon = null;
    target.imageViewDiscountImage = null;
    target.textViewContentTitle = null;
    target.textViewContentInfo = null;
    target.textViewPriceCount = null;
    target.textViewProductDescription = null;
  }
}
