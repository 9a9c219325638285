/*
 * Fills one order-details list row from an order model and turns its four clickable areas into
 * adapter listener callbacks. bindOrder uses only the first order item. It fills the merchant,
 * product, price, id, date, status and delivery views. It also builds the product, review and
 * discussion request objects, which the click handlers later pass to the listener unchanged.
 * Review and discussion button visibility is set first, and the action container's weight sum is
 * derived from it last. Delivery dates come from the order or, when absent, from a fallback window
 * counted from the creation date.
 */
package ru.cynetro.jin.ui.orders.details.view.items;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.cynetro.jin.data.model.DeliveryInfo;
import ru.cynetro.jin.data.model.Discussion;
import ru.cynetro.jin.data.model.Order2;
import ru.cynetro.jin.data.model.OrderItem;
import ru.cynetro.jin.data.model.OrderStatus;
import ru.cynetro.jin.data.model.ProductParameter;
import ru.cynetro.jin.data.model.ParameterValue;
import ru.cynetro.jin.data.model.Review;
import ru.cynetro.jin.data.model.MerchantInfo;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.orders.details.entity.DiscussionEntity;
import ru.cynetro.jin.ui.orders.details.entity.OrderDetails;
import ru.cynetro.jin.ui.orders.details.view.adapter.OrderDetailsAdapter;
import ru.cynetro.jin.ui.views.LabeledImageView;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.DateFormatter;

import store.panda.client.R;

public class OrderViewHolder extends BaseViewHolder {

    /**
     * Both patterns are built once per class with the default locale at class load and shared by
     * every holder. The second puts a literal word between the day-month part and the 24-hour
     * time.
     */
    private static final SimpleDateFormat dayMonthFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
    private static final SimpleDateFormat dayMonthTimeFormat = new SimpleDateFormat("d MMMM в HH:mm", Locale.getDefault());

    @BindView(R.id.imageViewHeader)
    ImageView imageOrderHeader;
    @BindView(R.id.title)
    TextView textViewTitle;
    @BindView(R.id.textViewHeaderId)
    TextView textViewHeaderId;
    @BindView(R.id.textViewValueId)
    TextView textViewValueId;
    @BindView(R.id.textViewHeaderDate)
    TextView textViewHeaderDate;
    @BindView(R.id.textViewValueDate)
    TextView textViewValueDate;
    @BindView(R.id.textViewHeaderStatus)
    TextView textViewHeaderStatus;
    @BindView(R.id.textViewValueStatus)
    TextView textViewValueStatus;
    @BindView(R.id.textViewHeaderEndDate)
    TextView textViewHeaderEndDate;
    @BindView(R.id.textViewValueEndDate)
    TextView textViewValueEndDate;
    @BindView(R.id.imageViewContentIcon)
    ImageView imageViewContentIcon;
    @BindView(R.id.textViewContentTitle)
    TextView textViewContentTitle;
    @BindView(R.id.textViewContentInfo)
    TextView textViewContentInfo;
    @BindView(R.id.textViewPriceCount)
    TextView textViewPriceCount;
    @BindView(R.id.textViewTotalPrice)
    TextView textViewTotalPrice;
    @BindView(R.id.imageViewReviewState)
    ImageView imageViewReviewState;
    @BindView(R.id.textViewReviewState)
    TextView textViewReviewState;
    @BindView(R.id.linearLayoutReviewState)
    View linearLayoutReviewState;
    @BindView(R.id.buttonCreateReview)
    Button buttonCreateReview;

    @BindView(R.id.buttonCreateDiscussion)
    Button buttonCreateDiscussion;

    @BindView(R.id.buttonTrackOrder)
    Button buttonTrackOrder;

    @BindView(R.id.linearLayoutActionsContainer)
    LinearLayout linearLayoutActionsContainer;

    @BindView(R.id.imageViewDiscountImage)
    LabeledImageView imageViewDiscountImage;

    /**
     * These four fields are written on each bindOrder call and read by the click handlers, so the
     * handlers rely on bindOrder having run at least once.
     */
    private Order2 order;
    private final OrderDetailsAdapter.Listener eventsListener;
    private OrderDetails reviewRequest;
    private DiscussionEntity discussionRequest;
    private ProductActivity.ProductParams productOptions;

    public OrderViewHolder(OrderDetailsAdapter.Listener eventsListener, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.eventsListener = eventsListener;
    }

    @OnClick(R.id.buttonTrackOrder)
    void onTrackOrderButtonClicked() {
        // The order comes from the field set by the latest bindOrder, so a recycled row reports
        // the order it currently shows.
        eventsListener.onTrackOrderClicked(order.getId(), order.getTrackingNumber());
    }

    @OnClick(R.id.buttonCreateReview)
    void onCreateReviewButtonClicked() {
        eventsListener.onCreateReviewClicked(reviewRequest);
    }

    @OnClick(R.id.buttonCreateDiscussion)
    void onCreateDiscussionButtonClicked() {
        eventsListener.onCreateDiscussionClicked(discussionRequest);
    }

    @OnClick(R.id.layoutProductContainer)
    void onProductContainerClicked() {
        eventsListener.onProductClicked(productOptions);
    }

    @Override
    public void bind(Object object) {
        // Only Order2 is accepted; any other object fails the cast with ClassCastException.
        bindOrder((Order2) object);
    }

    public void bindOrder(Order2 order) {
        this.order = order;

        Context context = imageOrderHeader.getContext();

        // Only the first item is shown and used for all product, price and review data. An order
        // with an empty item list throws IndexOutOfBoundsException here.
        OrderItem product = order.getItems().get(0);
        productOptions = new ProductActivity.ProductParams.ProductParamsBuilder()
                .setProductId(product.getProductId())
                .setCurrency(product.getSingleItemPrice().getCurrency())
                .setImage(product.getImage())
                .build();

        MerchantInfo merchantInfo = order.getMerchantInfo();
        // With no merchant info, the header icon and title are left as they were.
        if (merchantInfo != null) {
            ImageLoader.loadImage(imageOrderHeader, merchantInfo.getIcon(), 2);
            textViewTitle.setText(merchantInfo.getTitle());
        }

        ImageLoader.loadImage(imageViewContentIcon, product.getImage(), 2);

        // The label text and colour are set only when the view is shown; otherwise the view is
        // just hidden.
        if (product.isProductForPoints()) {
            imageViewDiscountImage.setVisibility(View.VISIBLE);
            imageViewDiscountImage.setLabel(itemView.getContext().getResources().getString(R.string.product_for_points));
            imageViewDiscountImage.setLabelColor(R.color.dark_sky_blue);
        } else {
            imageViewDiscountImage.setVisibility(View.GONE);
        }

        textViewContentTitle.setText(product.getTitle());
        textViewContentTitle.setText(product.getTitle());
        textViewContentInfo.setText(buildParametersText(product));
        textViewTotalPrice.setText(PriceFormatter.format(product.getTotalPrice(), itemView.getContext()));
        textViewPriceCount.setText(context.getString(R.string.order_details_price_value, PriceFormatter.format(product.getSingleItemPrice(), itemView.getContext())));

        textViewValueId.setText(order.getId());
        textViewValueDate.setText(dayMonthTimeFormat.format(order.getCreatedAt()));
        updateStatus(order.getStatus());
        updateStatusColor(order);
        // The returned delivery info is never null: either the order's own info is returned or a
        // new one is built.
        DeliveryInfo deliveryInfo = resolveDeliveryDates(order.getDeliveryInfo(), order.getCreatedAt());
        String timeMinDeliveryStr = dayMonthFormat.format(deliveryInfo.getDueDateMin());
        Date dueReviewDate = order.getDueReviewDate();
        // The review deadline prefers the order's own due review date and falls back to the latest
        // delivery date. If both are missing, the string stays null and is handed as null to the
        // review request. For example, a null due review date with a known maximum delivery date
        // gives that maximum formatted as day and month name.
        Date reviewDate = dueReviewDate != null ? dueReviewDate : deliveryInfo.getDueDateMax();
        String timeMaxDeliveryStr = reviewDate != null ? dayMonthFormat.format(reviewDate) : null;

        textViewValueEndDate.setText(DateFormatter.formatDeliveryDates(context, deliveryInfo));

        // The discussion and review requests are snapshots built here; the click handlers pass
        // them on without rebuilding.
        discussionRequest = new DiscussionEntity.DiscussionRequestBuilder()
                .setDiscussion(order.getDiscussion())
                .setOrderId(order.getId())
                .setDueDate(deliveryInfo.getDueDateMax())
                .build();

        reviewRequest = new OrderDetails.OrderDetailsBuilder()
                .setProductId(product.getProductId())
                .setTitle(product.getTitle())
                .setImage(product.getImage())
                .setTotalPrice(product.getTotalPrice())
                .setOrderId(order.getId())
                .setDueReviewDate(timeMaxDeliveryStr)
                .setReview(product.getReview())
                .setMayLeaveReview(product.isMayLeaveReview())
                .setMinDeliveryDate(timeMinDeliveryStr)
                .setStatus(order.getStatus())
                .setPositiveStatusForReview(product.hasPositiveStatusForReview())
                .build();

        // Both update calls set button visibility, and updateActionsWeight reads that visibility,
        // so it must stay last.
        updateReviewState(product.isPositiveStatusForReview(), product.getReview());
        updateDiscussionButton(order.getDiscussion(), order.isMayOpenDiscussion());
        updateActionsWeight();
    }

    private void updateDiscussionButton(Discussion discussion, boolean mayOpenDiscussion) {
        // The button shows when a discussion may be opened or one already exists. The discussion
        // object itself must be non-null, since its dates are read unconditionally.
        boolean visible = mayOpenDiscussion || discussion.getCreatedAt() != null;
        buttonCreateDiscussion.setVisibility(visible ? View.VISIBLE : View.GONE);

        // Labels follow a precedence. A closed discussion reads as closed even though it also has
        // a creation date. One that was created but not closed reads as pending; otherwise the
        // default prompt is shown.
        if (discussion.getClosedAt() != null) {
            buttonCreateDiscussion.setText(R.string.order_details_discuss_closed);
        } else if (discussion.getCreatedAt() != null) {
            buttonCreateDiscussion.setText(R.string.order_details_discuss_pending);
        } else {
            buttonCreateDiscussion.setText(R.string.order_details_discuss);
        }
    }

    private void updateActionsWeight() {
        // Only the discussion and review buttons count; the track button is not considered. Both
        // visible gives a weight sum of 2, and one or none gives 1.
        boolean twoActionsVisible = buttonCreateDiscussion.getVisibility() == View.VISIBLE
                && buttonCreateReview.getVisibility() == View.VISIBLE;
        linearLayoutActionsContainer.setWeightSum(twoActionsVisible ? 2 : 1);
    }

    private void updateStatusColor(Order2 order) {
        // Color.parseColor throws IllegalArgumentException unless the status supplies a colour
        // string it understands, such as #RRGGBB. That background colour is applied here as the
        // text colour.
        textViewValueStatus.setTextColor(Color.parseColor(order.getStatus().getBackgroundColor()));
    }

    private void updateStatus(OrderStatus status) {
        textViewValueStatus.setText(status.getStatus());

        // The raw status code is mapped through resolveCode and compared by reference with the
        // DELIVERED constant.
        boolean statusDelivered = OrderStatus.StatusCode.DELIVERED == OrderStatus.StatusCode.resolveCode(status.getStatusCode());

        // A resource id of 0 leaves that side without a drawable. Only delivered orders get the
        // check icon at the start, and other states clear any icon left from a previous bind.
        textViewValueStatus.setCompoundDrawablesWithIntrinsicBounds(statusDelivered ? R.drawable.ic_g_check : 0, 0, 0, 0);
    }

    /**
     * Flattens every value of every parameter into one comma-separated line in list order. For
     * example, parameters with values Red and M, L give "Red, M, L"; no parameters give an empty
     * string.
     */
    private String buildParametersText(OrderItem product) {
        StringBuilder result = new StringBuilder();
        for (ProductParameter productParameter : product.getParameters()) {
            for (ParameterValue value : productParameter.getValues()) {
                // The separator is added only after something has been written, so the text never
                // starts with a comma.
                if (!TextUtils.isEmpty(result)) {
                    result.append(", ");
                }
                result.append(value.getTitle());
            }
        }

        return result.toString();
    }

    private void updateReviewState(boolean positiveStatusForReview, Review review) {
        boolean hasReview = review != null;
        // The moderation row appears only when a review exists. The button appears when a review
        // may be written or one already exists, and its label switches to the "your review" text
        // in the second case.
        linearLayoutReviewState.setVisibility(hasReview ? View.VISIBLE : View.GONE);

        boolean createReviewButtonVisible = positiveStatusForReview || hasReview;
        buttonCreateReview.setVisibility(createReviewButtonVisible ? View.VISIBLE : View.GONE);
        buttonCreateReview.setText(hasReview ? R.string.order_details_review_yours : R.string.order_details_review);

        if (hasReview) {
            Context context = linearLayoutReviewState.getContext();

            // Icon and text follow the moderation flag. With no review, both are left untouched
            // while the row is hidden.
            if (review.isModerated()) {
                textViewReviewState.setText(R.string.order_details_moderation_finished);
                imageViewReviewState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_moderation_done));
            } else {
                textViewReviewState.setText(R.string.order_details_moderation_progress);
                imageViewReviewState.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_moderation_progress));
            }
        }
    }

    // Falls back to a 7..45 day window after placement when no delivery dates are known
    private DeliveryInfo resolveDeliveryDates(DeliveryInfo deliveryInfo, Date placementDate) {
        // The fallback is taken when there is no delivery info or when it lacks a minimum date. In
        // the second case, a supplied maximum date is discarded as well and replaced with the
        // computed one.
        if (deliveryInfo == null || deliveryInfo.getDueDateMin() == null) {
            org.a.a.b_2 minDeliveryDate = new org.a.a.b_2(placementDate).a(7);
            org.a.a.b_2 maxDeliveryDate = new org.a.a.b_2(placementDate).a(45);
            deliveryInfo = new DeliveryInfo(minDeliveryDate.f().d().j(), maxDeliveryDate.f().d().j());
        }
        return deliveryInfo;
    }
}
