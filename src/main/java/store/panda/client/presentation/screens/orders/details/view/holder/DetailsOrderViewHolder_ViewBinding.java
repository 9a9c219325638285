package store.panda.client.presentation.screens.orders.details.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.LabeledImageView;
import store.panda.client.presentation.views.OrderStatusView;
import store.panda.client.presentation.views.ProtectionView;

/**
 * Connects the views of one order-details row to a DetailsOrderViewHolder; the holder sets its
 * click listeners itself in bind(). unbind() undoes the binding and may run only once.
 */
public class DetailsOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). Null here means the bindings are already gone.
   */
  private DetailsOrderViewHolder target;

  public DetailsOrderViewHolder_ViewBinding(final DetailsOrderViewHolder target, View source) {
    this.target = target;

    target.imageOrderHeader = Utils.findRequiredViewAsType(source, R.id.imageViewHeader, "field 'imageOrderHeader'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textViewTitle'", TextView.class);
    target.linearLayoutOrderId = Utils.findRequiredViewAsType(source, R.id.linearLayoutOrderId, "field 'linearLayoutOrderId'", LinearLayout.class);
    target.textViewHeaderId = Utils.findRequiredViewAsType(source, R.id.textViewHeaderId, "field 'textViewHeaderId'", TextView.class);
    target.textViewValueId = Utils.findRequiredViewAsType(source, R.id.textViewValueId, "field 'textViewValueId'", TextView.class);
    target.textViewHeaderDate = Utils.findRequiredViewAsType(source, R.id.textViewHeaderDate, "field 'textViewHeaderDate'", TextView.class);
    target.textViewValueDate = Utils.findRequiredViewAsType(source, R.id.textViewValueDate, "field 'textViewValueDate'", TextView.class);
    target.textViewHeaderStatus = Utils.findRequiredViewAsType(source, R.id.textViewHeaderStatus, "field 'textViewHeaderStatus'", TextView.class);
    target.orderStatusView = Utils.findRequiredViewAsType(source, R.id.orderStatusView, "field 'orderStatusView'", OrderStatusView.class);
    target.textViewHeaderEndDate = Utils.findRequiredViewAsType(source, R.id.textViewHeaderEndDate, "field 'textViewHeaderEndDate'", TextView.class);
    target.textViewValueEndDate = Utils.findRequiredViewAsType(source, R.id.textViewValueEndDate, "field 'textViewValueEndDate'", TextView.class);
    target.imageViewContentIcon = Utils.findRequiredViewAsType(source, R.id.imageViewContentIcon, "field 'imageViewContentIcon'", ImageView.class);
    target.textViewContentTitle = Utils.findRequiredViewAsType(source, R.id.textViewContentTitle, "field 'textViewContentTitle'", TextView.class);
    target.textViewContentInfo = Utils.findRequiredViewAsType(source, R.id.textViewContentInfo, "field 'textViewContentInfo'", TextView.class);
    target.textViewPriceCount = Utils.findRequiredViewAsType(source, R.id.textViewPriceCount, "field 'textViewPriceCount'", TextView.class);
    target.imageViewReviewState = Utils.findRequiredViewAsType(source, R.id.imageViewReviewState, "field 'imageViewReviewState'", ImageView.class);
    target.textViewReviewState = Utils.findRequiredViewAsType(source, R.id.textViewReviewState, "field 'textViewReviewState'", TextView.class);
    // findRequiredView throws if the id is absent from source, so every id bound here must exist
    // in the row layout. The quoted text only feeds that error message.
    target.linearLayoutReviewState = Utils.findRequiredView(source, R.id.linearLayoutReviewState, "field 'linearLayoutReviewState'");
    target.buttonCreateReview = Utils.findRequiredViewAsType(source, R.id.buttonCreateReview, "field 'buttonCreateReview'", Button.class);
    target.buttonCreateDiscussion = Utils.findRequiredViewAsType(source, R.id.buttonCreateDiscussion, "field 'buttonCreateDiscussion'", Button.class);
    target.buttonTrackOrder = Utils.findRequiredViewAsType(source, R.id.buttonTrackOrder, "field 'buttonTrackOrder'", Button.class);
    target.linearLayoutTrackNumber = Utils.findRequiredViewAsType(source, R.id.linearLayoutTrackNumber, "field 'linearLayoutTrackNumber'", LinearLayout.class);
    target.textViewTrackNumberValue = Utils.findRequiredViewAsType(source, R.id.textViewTrackNumberValue, "field 'textViewTrackNumberValue'", TextView.class);
    target.linearLayoutActionsContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutActionsContainer, "field 'linearLayoutActionsContainer'", LinearLayout.class);
    target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
    target.protectionSeparator = Utils.findRequiredView(source, R.id.protectionSeparator, "field 'protectionSeparator'");
    target.protectionView = Utils.findRequiredViewAsType(source, R.id.protectionView, "field 'protectionView'", ProtectionView.class);
    target.layoutProductContainer = Utils.findRequiredView(source, R.id.layoutProductContainer, "field 'layoutProductContainer'");
    target.viewShopContainer = Utils.findRequiredView(source, R.id.viewShopContainer, "field 'viewShopContainer'");
  }

  @Override
  public void unbind() {
    // target is read and nulled before any field is touched. A second call therefore fails with
    // IllegalStateException instead of clearing twice.
    DetailsOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageOrderHeader = null;
    target.textViewTitle = null;
    target.linearLayoutOrderId = null;
    target.textViewHeaderId = null;
    target.textViewValueId = null;
    target.textViewHeaderDate = null;
    target.textViewValueDate = null;
    target.textViewHeaderStatus = null;
    target.orderStatusView = null;
    target.textViewHeaderEndDate = null;
    target.textViewValueEndDate = null;
    target.imageViewContentIcon = null;
    target.textViewContentTitle = null;
    target.textViewContentInfo = null;
    target.textViewPriceCount = null;
    target.imageViewReviewState = null;
    target.textViewReviewState = null;
    target.linearLayoutReviewState = null;
    target.buttonCreateReview = null;
    target.buttonCreateDiscussion = null;
    target.buttonTrackOrder = null;
    target.linearLayoutTrackNumber = null;
    target.textViewTrackNumberValue = null;
    target.linearLayoutActionsContainer = null;
    target.imageViewDiscountImage = null;
    target.protectionSeparator = null;
    target.protectionView = null;
    target.layoutProductContainer = null;
    target.viewShopContainer = null;
  }
}
