package store.panda.client.presentation.screens.orders.details.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import store.panda.client.R;
import store.panda.client.presentation.views.LabeledImageView;
import store.panda.client.presentation.views.OrderStatusView;
import store.panda.client.presentation.views.ProtectionView;

/**
 * Connects the views of one order-details row to a DetailsOrderViewHolder and sends five kinds of
 * click to its handler methods. unbind() undoes both and may run only once.
 */
public class DetailsOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). Null here means the bindings are already gone.
   */
  private DetailsOrderViewHolder target;

  /**
   * The five clickable views are kept apart from the holder's fields so that unbind() can still
   * reach them to remove listeners. The product and shop containers have no holder field at all.
   */
  private View viewCreateReview;

  private View viewCreateDiscussion;

  private View viewTrackOrder;

  private View viewProductContainer;

  private View viewShopContainer;

  public DetailsOrderViewHolder_ViewBinding(final DetailsOrderViewHolder target, View source) {
    this.target = target;

    View view;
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
    // This view is both stored as buttonCreateReview and wired to onCreateReviewButtonClicked,
    // which is why the message names a field and a method.
    view = Utils.findRequiredView(source, R.id.buttonCreateReview, "field 'buttonCreateReview' and method 'onCreateReviewButtonClicked'");
    target.buttonCreateReview = Utils.castView(view, R.id.buttonCreateReview, "field 'buttonCreateReview'", Button.class);
    viewCreateReview = view;
    // The anonymous listener captures target, so it keeps the holder reachable until unbind()
    // clears it. Debouncing drops a second click that arrives before the next main-thread frame,
    // so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateReviewButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCreateDiscussion, "field 'buttonCreateDiscussion' and method 'onCreateDiscussionButtonClicked'");
    target.buttonCreateDiscussion = Utils.castView(view, R.id.buttonCreateDiscussion, "field 'buttonCreateDiscussion'", Button.class);
    viewCreateDiscussion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateDiscussionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTrackOrder, "field 'buttonTrackOrder' and method 'onTrackOrderButtonClicked'");
    target.buttonTrackOrder = Utils.castView(view, R.id.buttonTrackOrder, "field 'buttonTrackOrder'", Button.class);
    viewTrackOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrackOrderButtonClicked();
      }
    });
    target.linearLayoutActionsContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutActionsContainer, "field 'linearLayoutActionsContainer'", LinearLayout.class);
    target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
    target.protectionSeparator = Utils.findRequiredView(source, R.id.protectionSeparator, "field 'protectionSeparator'");
    target.protectionView = Utils.findRequiredViewAsType(source, R.id.protectionView, "field 'protectionView'", ProtectionView.class);
    // This binding is click-only. No holder field receives this container, so viewProductContainer
    // is the only handle for unbinding it.
    view = Utils.findRequiredView(source, R.id.layoutProductContainer, "method 'onProductContainerClicked'");
    viewProductContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductContainerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewShopContainer, "method 'onShopClicked'");
    viewShopContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClicked();
      }
    });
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
    target.linearLayoutActionsContainer = null;
    target.imageViewDiscountImage = null;
    target.protectionSeparator = null;
    target.protectionView = null;

    // Removing each listener drops the reference it holds to the holder, since these views may
    // outlive it.
    viewCreateReview.setOnClickListener(null);
    viewCreateReview = null;
    viewCreateDiscussion.setOnClickListener(null);
    viewCreateDiscussion = null;
    viewTrackOrder.setOnClickListener(null);
    viewTrackOrder = null;
    viewProductContainer.setOnClickListener(null);
    viewProductContainer = null;
    viewShopContainer.setOnClickListener(null);
    viewShopContainer = null;
  }
}
