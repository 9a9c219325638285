/*
 * Renders one order card: the shop header, the first product line, the order id and dates, an
 * animated status, tracking, review and dispute buttons, and an optional protection block. A full
 * bind reads everything from the item's OrderDetails and attaches click lambdas that forward to
 * the adapter's Callback. Through these the screen receives order ids, tracking numbers and
 * prebuilt OrderEntity and ReviewEntity requests. A payload bind with value 0 redraws only the
 * protection block. The review and dispute steps set the button visibility before the action row's
 * weight is recomputed from it.
 */
package store.panda.client.presentation.screens.orders.details.view.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.data.model.Dispute;
import store.panda.client.data.model.OrderDetails;
import store.panda.client.data.model.DeliveryOption;
import store.panda.client.data.model.OrderItem;
import store.panda.client.data.model.ProductParameterValue;
import store.panda.client.data.model.Protection;
import store.panda.client.data.model.ProductParameter;
import store.panda.client.data.model.Review;
import store.panda.client.data.model.ShopInfo;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.AnalyticsParameter;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.orders.details.view.DetailsAdapter;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsOrderItem;
import store.panda.client.presentation.util.DeliveryIntervalFormatter;
import store.panda.client.presentation.util.Formatter;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.OrderStatusHelper;
import store.panda.client.presentation.util.SnackbarHelper;
import store.panda.client.presentation.views.LabeledImageView;
import store.panda.client.presentation.views.OrderStatusView;
import store.panda.client.presentation.views.ProtectionData;
import store.panda.client.presentation.views.ProtectionView;

public class DetailsOrderViewHolder extends BaseViewHolder<DetailsOrderItem> {

    @BindView(R.id.textViewPriceCount)
    TextView textViewPriceCount;
    @BindView(R.id.textViewContentInfo)
    TextView textViewContentInfo;
    @BindView(R.id.textViewContentTitle)
    TextView textViewContentTitle;
    @BindView(R.id.imageViewContentIcon)
    ImageView imageViewContentIcon;
    @BindView(R.id.title)
    TextView textViewTitle;
    @BindView(R.id.imageViewDiscountImage)
    LabeledImageView imageViewDiscountImage;
    @BindView(R.id.imageViewHeader)
    ImageView imageOrderHeader;

    @BindView(R.id.textViewValueId)
    TextView textViewValueId;
    @BindView(R.id.textViewValueDate)
    TextView textViewValueDate;
    @BindView(R.id.textViewValueEndDate)
    TextView textViewValueEndDate;

    @BindView(R.id.linearLayoutOrderId)
    LinearLayout linearLayoutOrderId;
    @BindView(R.id.orderStatusView)
    OrderStatusView orderStatusView;
    @BindView(R.id.textViewHeaderId)
    TextView textViewHeaderId;
    @BindView(R.id.textViewHeaderDate)
    TextView textViewHeaderDate;
    @BindView(R.id.textViewHeaderEndDate)
    TextView textViewHeaderEndDate;
    @BindView(R.id.textViewHeaderStatus)
    TextView textViewHeaderStatus;
    @BindView(R.id.linearLayoutTrackNumber)
    LinearLayout linearLayoutTrackNumber;
    @BindView(R.id.textViewTrackNumberValue)
    TextView textViewTrackNumberValue;
    @BindView(R.id.buttonTrackOrder)
    Button buttonTrackOrder;

    @BindView(R.id.buttonCreateDiscussion)
    Button buttonCreateDiscussion;
    @BindView(R.id.buttonCreateReview)
    Button buttonCreateReview;
    @BindView(R.id.textViewReviewState)
    TextView textViewReviewState;
    @BindView(R.id.imageViewReviewState)
    ImageView imageViewReviewState;
    @BindView(R.id.linearLayoutReviewState)
    View linearLayoutReviewState;
    @BindView(R.id.linearLayoutActionsContainer)
    LinearLayout linearLayoutActionsContainer;
    @BindView(R.id.protectionView)
    ProtectionView protectionView;
    @BindView(R.id.protectionSeparator)
    View protectionSeparator;
    @BindView(R.id.viewShopContainer)
    View viewShopContainer;
    @BindView(R.id.layoutProductContainer)
    View layoutProductContainer;

    /**
     * Short day and month format, used for the delivery and review date strings handed to
     * ReviewEntity.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
    /**
     * Must stay above dateTimeFormat. Field initializers run in order, after the super constructor
     * has set itemView, so this string is ready when the pattern is built.
     */
    private String timeText = itemView.getContext().getString(R.string.bonus_history_time_at);
    /**
     * The resource text is wrapped in single quotes so that SimpleDateFormat copies it literally
     * between the date and the 24 hour time.
     */
    private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("d MMMM '" + timeText + "' HH:mm", Locale.getDefault());
    private final DetailsAdapter.Callback listener;

    public DetailsOrderViewHolder(View view, DetailsAdapter.Callback listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    @Override
    public void bind(Object payload, DetailsOrderItem data) {
        super.bind(payload, data);
        // Only payload 0 triggers extra work here. It comes from DetailsAdapter.refreshOrderItem
        // and rebinds the protection block from the item's current order.
        if (payload instanceof Integer && (int) payload == 0) {
            OrderDetails order = data.getOrder();
            bindProtection(order.getProtection(), order.getId());
        }
    }

    @Override
    public void bind(DetailsOrderItem item) {
        OrderDetails order = item.getOrder();

        // Each lambda captures this bind's order, so a recycled holder forwards the current
        // order's data.
        viewShopContainer.setOnClickListener(v -> onShopClick(order, v));
        bindTracking(order);
        Context context = imageOrderHeader.getContext();
        // Expects at least one order item and shows only the first; an empty list throws here.
        OrderItem limitedOrderItem = order.getItems().get(0);

        // Built once per bind and captured by the product click handler below.
        ProductParams params = new ProductParams.Builder()
                                        .productId(limitedOrderItem.getProductId())
                                        .variantId(limitedOrderItem.getProductVariantId())
                                        .currency(limitedOrderItem.getSingleItemPrice().getCurrency())
                                        .image(limitedOrderItem.getImage())
                                        .build();

        layoutProductContainer.setOnClickListener(v -> onProductClick(params, v));

        ShopInfo shopInfo = order.getShopInfo();
        // Without shop info, the header image and title are not touched, and onShopClick ignores
        // taps.
        if (shopInfo != null) {
            ImageLoader.load(imageOrderHeader, shopInfo.getIcon(), 2);
            textViewTitle.setText(shopInfo.getTitle());
        }

        ImageLoader.load(imageViewContentIcon, limitedOrderItem.getImage(), 2);
        // Items bought for points get a labelled overlay on the product image; for other items the
        // overlay is hidden.
        if (limitedOrderItem.getProductForPoints()) {
            imageViewDiscountImage.setVisibility(View.VISIBLE);
            imageViewDiscountImage.setLabel(itemView.getContext()
                    .getResources().getString(R.string.product_for_points).toUpperCase());
            imageViewDiscountImage.setLabelColor(R.color.dark_sky_blue);

            imageViewDiscountImage.invalidate();
        } else {
            imageViewDiscountImage.setVisibility(View.GONE);
        }

        textViewContentTitle.setText(limitedOrderItem.getTitle());

        textViewContentTitle.setText(limitedOrderItem.getTitle());
        textViewContentInfo.setText(buildParameterText(limitedOrderItem));
        // The per-unit price is formatted and inserted into a resource template.
        textViewPriceCount.setText(context.getString(R.string.order_details_price_value, Formatter.formatPrice(limitedOrderItem.getSingleItemPrice(), itemView.getContext())));
        textViewValueId.setText(order.getId());
        // With the default locale this gives the day, the month name, the resource text and a time
        // such as 14:05.
        textViewValueDate.setText(dateTimeFormat.format(order.getCreatedAt()));

        linearLayoutOrderId.setOnClickListener(v -> onOrderIdClick(order, v));

        // The dimension is read in pixels and converted to sp before it is applied as the status
        // text size.
        orderStatusView.setTextSize(SnackbarHelper.pxToSp(context.getResources().getDimension(R.dimen.text_body)));
        // The static status is set first, and then bindOrderStatus starts its animation;
        // DetailsAdapter.attachRecyclerView can stop it through stopStatusAnimation.
        OrderStatusHelper.setStatus(orderStatusView, order.getStatus());
        bindOrderStatus(order);

        DeliveryOption deliveryInfo = resolveDeliveryInfo(order.getDeliveryInfo(), order.getCreatedAt());
        String dueTextMinDate = dateFormat.format(deliveryInfo.getDueDateMin());
        // The end date prefers the order's review due date and falls back to the delivery maximum
        // only when that is null.
        String dueTextMaxDate = dateFormat.format(order.getDueReviewDate() != null ? order.getDueReviewDate() : deliveryInfo.getDueDateMax());
        // The displayed interval comes from the resolved delivery option, not from the review due
        // date.
        textViewValueEndDate.setText(DeliveryIntervalFormatter.formatDeliveryInterval(context, deliveryInfo, true));

        // The discussion request takes the delivery maximum as its date, even when a review due
        // date exists, and uses the status code as its title.
        OrderEntity discussionRequest = new OrderEntity.OrderEntityBuilder()
                .setItems(order.getDiscussionReasonList())
                .setStatus(order.getDiscussion())
                .setOrderId(order.getId())
                .setDate(deliveryInfo.getDueDateMax())
                .setTitle(order.getStatus().getStatusCode())
                .build();

        buttonCreateDiscussion.setOnClickListener(v -> onDiscussionClick(discussionRequest, v));

        // The review request carries the formatted date strings computed above, not Date values.
        ReviewEntity orderDetailsState = new ReviewEntity.ReviewEntityBuilder()
                .setProductId(limitedOrderItem.getProductId())
                .setProductTitle(limitedOrderItem.getTitle())
                .setProductImage(limitedOrderItem.getImage())
                .setProductTotalPrice(limitedOrderItem.getTotalPrice())

                .setOrderId(order.getId())
                .setDueReviewDate(dueTextMaxDate)
                .setReview(limitedOrderItem.getReview())
                .setMayLeaveReview(limitedOrderItem.getMayLeaveReview())
                .setMinDateValue(dueTextMinDate)
                .setOrderStatus(order.getStatus())
                .setPositiveStatusForReview(limitedOrderItem.getPositiveStatusForReview())
                .build();

        buttonCreateReview.setOnClickListener(v -> onReviewClick(orderDetailsState, v));
        // Review and dispute binding must run before updateActionsWeight, which reads the two
        // button visibilities they set.
        bindReview(limitedOrderItem.getPositiveStatusForReview(), limitedOrderItem.getReview());
        bindDispute(order.getDiscussion(), order.getMayOpenDiscussion());
        updateActionsWeight();
        bindProtection(order.getProtection(), order.getId());
    }

    private void onShopClick(OrderDetails order, View v) {
        // Checked again at tap time, so for an order without a shop the shop row does nothing.
        if (order.getShopInfo() != null) {
            listener.onShopClick(order.getShopInfo().getId());
        }
    }

    private void onProductClick(ProductParams params, View v) {
        listener.onProductClick(params);
    }

    private void onOrderIdClick(OrderDetails order, View v) {
        // The copy is recorded in analytics before the screen is asked to copy the id.
        Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_COPY_ORDER_ID, new AnalyticsParameter("order_id", order.getId()));
        listener.onCopyOrderId(order.getId());
    }

    private void onDiscussionClick(OrderEntity discussionRequest, View v) {
        listener.onDiscussionClick(discussionRequest);
    }

    private void onReviewClick(ReviewEntity orderDetailsState, View v) {
        listener.onReviewClick(orderDetailsState);
    }

    /**
     * Called by DetailsAdapter.attachRecyclerView for holders currently on screen.
     */
    public void stopStatusAnimation() {
        OrderStatusHelper.stopAnimation(orderStatusView);
    }

    private void bindDispute(Dispute discussion, boolean mayOpenDiscussion) {
        // The discussion object must not be null. The button shows when a dispute may be opened or
        // one already exists.
        boolean disputeExist = mayOpenDiscussion || discussion.getCreatedAt() != null;
        buttonCreateDiscussion.setVisibility(disputeExist ? View.VISIBLE : View.GONE);

        // Text precedence: refunded wins over open, which wins over create, so a dispute with both
        // a refund time and a creation time reads as closed.
        if (discussion.getRefundAt() != null) {
            buttonCreateDiscussion.setText(R.string.order_details_dispute_is_closed);
        } else if (discussion.getCreatedAt() != null) {
            buttonCreateDiscussion.setText(R.string.dispute_is_open);
        } else {
            buttonCreateDiscussion.setText(R.string.dispute_create_button);
        }
    }

    private void updateActionsWeight() {
        // One visible button fills the row at weight sum 1, and two buttons share it at 2; with no
        // button visible the sum is still 1.
        boolean isAllButtonsVisible = buttonCreateDiscussion.getVisibility() == View.VISIBLE && buttonCreateReview.getVisibility() == View.VISIBLE;
        linearLayoutActionsContainer.setWeightSum(isAllButtonsVisible ? 2 : 1);
    }

    private void bindTracking(OrderDetails order) {
        // TextUtils.isEmpty treats null as empty, so an order without a tracking number hides both
        // the button and the number row.
        if (!TextUtils.isEmpty(order.getTrackingNumber())) {

            buttonTrackOrder.setOnClickListener(v -> onTrackOrderClick(order, v));
            textViewTrackNumberValue.setText(order.getTrackingNumber());

            linearLayoutTrackNumber.setOnClickListener(v -> onCopyTrackingNumber(order, v));

            buttonTrackOrder.setVisibility(View.VISIBLE);
            linearLayoutTrackNumber.setVisibility(View.VISIBLE);
        } else {
            buttonTrackOrder.setVisibility(View.GONE);
            linearLayoutTrackNumber.setVisibility(View.GONE);
        }
    }

    private void onTrackOrderClick(OrderDetails order, View v) {
        listener.onTrackOrder(order.getId(), order.getTrackingNumber());
    }

    private void onCopyTrackingNumber(OrderDetails order, View v) {
        listener.onCopyTrackingNumber(order.getTrackingNumber());
    }

    private void bindOrderStatus(OrderDetails order) {
        OrderStatusHelper.animateStatus(orderStatusView, order.getStatus());
    }

    /**
     * Joins every value title of every parameter with a comma and a space, in list order. For
     * Color with Red and Size with M and L the result is Red, M, L; no parameters give an empty
     * string.
     */
    private String buildParameterText(OrderItem limitedOrderItem) {
        StringBuilder orderParameters = new StringBuilder();

        for (ProductParameter productParameter : limitedOrderItem.getParameters()) {
            for (ProductParameterValue orderParameterValue : productParameter.getValues()) {
                // Checking the accumulated text, rather than a flag, means no separator comes
                // before the first non-empty title.
                if (!TextUtils.isEmpty(orderParameters)) {
                    orderParameters.append(", ");
                }
                orderParameters.append(orderParameterValue.getTitle());
            }
        }
        return orderParameters.toString();
    }

    private void bindReview(boolean isCreateReviewPossible, Review review) {
        boolean notNullReview = review != null;
        linearLayoutReviewState.setVisibility(notNullReview ? View.VISIBLE : View.GONE);
        // An existing review keeps the button visible so it can be opened, whatever
        // isCreateReviewPossible says. Otherwise the button shows only when a review may be
        // created.
        buttonCreateReview.setVisibility(notNullReview || isCreateReviewPossible ? View.VISIBLE : View.GONE);
        buttonCreateReview.setText(notNullReview ? R.string.order_details_your_review : R.string.order_details_leave_review);

        if (notNullReview) {
            Context context = linearLayoutReviewState.getContext();

            // The state row shows either a finished or an in-progress moderation label and icon.
            if (review.getModerated()) {
                textViewReviewState.setText(R.string.order_details_review_moderated);
                imageViewReviewState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_moderation_done));
            } else {
                textViewReviewState.setText(R.string.order_details_review_moderating);
                imageViewReviewState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_moderation_progress));
            }
        }
    }

    // Falls back to a 7 to 45 day window after the order date when no delivery estimate is given
    private DeliveryOption resolveDeliveryInfo(DeliveryOption deliveryInfo, Date orderCreatedAt) {
        // A delivery option with no minimum date is replaced whole, so its maximum is ignored. An
        // order placed on day D gets day D plus 7 to day D plus 45, each cut to midnight in the
        // default time zone.
        if (deliveryInfo == null || deliveryInfo.getDueDateMin() == null) {
            org.joda.time.DateTime orderCreatedDateFrom = new org.joda.time.DateTime(orderCreatedAt).plusDays(7).withTimeAtStartOfDay();
            org.joda.time.DateTime orderCreatedDateTo = new org.joda.time.DateTime(orderCreatedAt).plusDays(45).withTimeAtStartOfDay();

            return new DeliveryOption(orderCreatedDateFrom.toDate(), orderCreatedDateTo.toDate());
        } else {
            return deliveryInfo;
        }
    }

    private void bindProtection(Protection protection, String orderId) {
        // A null protection hides both the separator and the view. Otherwise the listener is
        // reattached and the view redrawn on every call, which the payload bind relies on.
        boolean isClickable = protection != null;
        protectionSeparator.setVisibility(isClickable ? View.VISIBLE : View.GONE);
        protectionView.setVisibility(isClickable ? View.VISIBLE : View.GONE);
        if (isClickable) {
            protectionView.setUserSelectionListener(listener);
            protectionView.render(new ProtectionData(protection, orderId));
        }
    }
}
