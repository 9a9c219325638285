/*
 * Connects OrderViewHolder's view fields and click handlers to an inflated row, and releases them
 * on unbind. The constructor looks up each id in the source view, checks its type and assigns it
 * to the holder's field. For the three buttons and the product container, it also attaches a
 * listener that forwards to the matching handler. Those four views are kept in fields of their
 * own, because unbind clears the holder's fields first and the product container has no holder
 * field at all. After unbind the object is spent, and a second call throws.
 */
package ru.cynetro.jin.ui.orders.details.view.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.cynetro.jin.ui.views.LabeledImageView;

import store.panda.client.R;

public class OrderViewHolder_ViewBinding<T extends OrderViewHolder> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners after the target's fields
   * have been nulled.
   */
  private View viewLayoutProductContainer;

  private View viewButtonCreateDiscussion;

  private View viewButtonTrackOrder;

  private View viewButtonCreateReview;

  public OrderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws IllegalStateException naming the quoted field when the id is missing from
    // the layout, and a view of the wrong type also fails. The layout must therefore contain every
    // listed id with a matching type.
    target.imageOrderHeader = Utils.findRequiredViewAsType(source, R.id.imageViewHeader, "field 'imageOrderHeader'", ImageView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textViewTitle'", TextView.class);
    target.textViewHeaderId = Utils.findRequiredViewAsType(source, R.id.textViewHeaderId, "field 'textViewHeaderId'", TextView.class);
    target.textViewValueId = Utils.findRequiredViewAsType(source, R.id.textViewValueId, "field 'textViewValueId'", TextView.class);
    target.textViewHeaderDate = Utils.findRequiredViewAsType(source, R.id.textViewHeaderDate, "field 'textViewHeaderDate'", TextView.class);
    target.textViewValueDate = Utils.findRequiredViewAsType(source, R.id.textViewValueDate, "field 'textViewValueDate'", TextView.class);
    target.textViewHeaderStatus = Utils.findRequiredViewAsType(source, R.id.textViewHeaderStatus, "field 'textViewHeaderStatus'", TextView.class);
    target.textViewValueStatus = Utils.findRequiredViewAsType(source, R.id.textViewValueStatus, "field 'textViewValueStatus'", TextView.class);
    target.textViewHeaderEndDate = Utils.findRequiredViewAsType(source, R.id.textViewHeaderEndDate, "field 'textViewHeaderEndDate'", TextView.class);
    target.textViewValueEndDate = Utils.findRequiredViewAsType(source, R.id.textViewValueEndDate, "field 'textViewValueEndDate'", TextView.class);
    target.imageViewContentIcon = Utils.findRequiredViewAsType(source, R.id.imageViewContentIcon, "field 'imageViewContentIcon'", ImageView.class);
    target.textViewContentTitle = Utils.findRequiredViewAsType(source, R.id.textViewContentTitle, "field 'textViewContentTitle'", TextView.class);
    target.textViewContentInfo = Utils.findRequiredViewAsType(source, R.id.textViewContentInfo, "field 'textViewContentInfo'", TextView.class);
    target.textViewPriceCount = Utils.findRequiredViewAsType(source, R.id.textViewPriceCount, "field 'textViewPriceCount'", TextView.class);
    target.textViewTotalPrice = Utils.findRequiredViewAsType(source, R.id.textViewTotalPrice, "field 'textViewTotalPrice'", TextView.class);
    target.imageViewReviewState = Utils.findRequiredViewAsType(source, R.id.imageViewReviewState, "field 'imageViewReviewState'", ImageView.class);
    target.textViewReviewState = Utils.findRequiredViewAsType(source, R.id.textViewReviewState, "field 'textViewReviewState'", TextView.class);
    target.linearLayoutReviewState = Utils.findRequiredView(source, R.id.linearLayoutReviewState, "field 'linearLayoutReviewState'");
    // The view is first fetched untyped so that the same instance can carry both the field and the
    // listener; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.buttonCreateReview, "field 'buttonCreateReview' and method 'onCreateReviewButtonClicked'");
    target.buttonCreateReview = Utils.castView(view, R.id.buttonCreateReview, "field 'buttonCreateReview'", Button.class);
    viewButtonCreateReview = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one it has
    // accepted, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateReviewButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonCreateDiscussion, "field 'buttonCreateDiscussion' and method 'onCreateDiscussionButtonClicked'");
    target.buttonCreateDiscussion = Utils.castView(view, R.id.buttonCreateDiscussion, "field 'buttonCreateDiscussion'", Button.class);
    viewButtonCreateDiscussion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateDiscussionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTrackOrder, "field 'buttonTrackOrder' and method 'onTrackOrderButtonClicked'");
    target.buttonTrackOrder = Utils.castView(view, R.id.buttonTrackOrder, "field 'buttonTrackOrder'", Button.class);
    viewButtonTrackOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrackOrderButtonClicked();
      }
    });
    target.linearLayoutActionsContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutActionsContainer, "field 'linearLayoutActionsContainer'", LinearLayout.class);
    target.imageViewDiscountImage = Utils.findRequiredViewAsType(source, R.id.imageViewDiscountImage, "field 'imageViewDiscountImage'", LabeledImageView.class);
    // The product container is bound for its click only; no holder field receives it.
    view = Utils.findRequiredView(source, R.id.layoutProductContainer, "method 'onProductContainerClicked'");
    viewLayoutProductContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProductContainerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks an instance that has already been unbound, so a second unbind throws
    // instead of failing on the stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the holder's fields drops its references to the row's views.
    target.imageOrderHeader = null;
    target.textViewTitle = null;
    target.textViewHeaderId = null;
    target.textViewValueId = null;
    target.textViewHeaderDate = null;
    target.textViewValueDate = null;
    target.textViewHeaderStatus = null;
    target.textViewValueStatus = null;
    target.textViewHeaderEndDate = null;
    target.textViewValueEndDate = null;
    target.imageViewContentIcon = null;
    target.textViewContentTitle = null;
    target.textViewContentInfo = null;
    target.textViewPriceCount = null;
    target.textViewTotalPrice = null;
    target.imageViewReviewState = null;
    target.textViewReviewState = null;
    target.linearLayoutReviewState = null;
    target.buttonCreateReview = null;
    target.buttonCreateDiscussion = null;
    target.buttonTrackOrder = null;
    target.linearLayoutActionsContainer = null;
    target.imageViewDiscountImage = null;

    // Listeners are removed through the stored views rather than through the holder's fields,
    // which are already null at this point.
    viewButtonCreateReview.setOnClickListener(null);
    viewButtonCreateReview = null;
    viewButtonCreateDiscussion.setOnClickListener(null);
    viewButtonCreateDiscussion = null;
    viewButtonTrackOrder.setOnClickListener(null);
    viewButtonTrackOrder = null;
    viewLayoutProductContainer.setOnClickListener(null);
    viewLayoutProductContainer = null;

    // Nulling the target last is what the check at the top uses to detect a repeated unbind.
    this.target = null;
  }
}
