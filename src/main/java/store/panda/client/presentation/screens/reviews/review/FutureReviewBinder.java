/*
 * Fills a product row with its title, image, price, an offer text and a rating bar, and reports
 * taps or ratings through one click listener. init binds the annotated views through ButterKnife
 * and stores the listener. Call init once, then call bindReview for each product shown. Each
 * report turns the product and the bar's current rating into an order item with OrderItemMapper.
 */
package store.panda.client.presentation.screens.reviews.review;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.OrderProduct;
import store.panda.client.domain.mapping.OrderItemMapper;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.views.AvaView;

public class FutureReviewBinder {
    @BindView(R.id.textViewOffer)
    TextView textViewOffer;
    @BindView(R.id.avaViewReviewsImage)
    AvaView imageViewReviewsImage;
    @BindView(R.id.textViewReviewsName)
    TextView textViewReviewsName;
    @BindView(R.id.textViewReviewsPrice)
    TextView textViewReviewsPrice;
    @BindView(R.id.ratingBarCreateReview)
    RatingBar ratingBarCreateReview;

    private View view;

    private OrderItemClickListener clickListener;

    /**
     * Must run before bindReview, which reads view and the bound fields. If clickListener is null,
     * row taps are not handled and rating changes are not reported.
     */
    public void init(View view, OrderItemClickListener clickListener) {
        this.view = view;
        ButterKnife.bind(this, view);

        this.clickListener = clickListener;
    }

    public void bindReview(final OrderProduct product) {
        Context context = view.getContext();

        textViewReviewsName.setText(product.getProductTitle());
        imageViewReviewsImage.loadImage(product.getProductImage());
        imageViewReviewsImage.setOnClickListener(null);
        textViewReviewsPrice.setText(PriceFormatter.formatPrice(product.getProductTotalPrice(), context));
        // The offer is built from three string resources joined in order: start, middle, end. Only
        // the middle part is coloured with colorAccent.
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getText(R.string.future_review_offer_text_start));
        SpannableString spannableString = new SpannableString(context.getText(R.string.future_review_offer_text_middle));
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)),
                0, spannableString.length(), 0);
        ssb.append(spannableString);
        ssb.append(context.getText(R.string.future_review_offer_text_end));
        textViewOffer.setText(ssb, TextView.BufferType.SPANNABLE);

        if (clickListener != null) {
            view.setOnClickListener(view -> notifyReviewClick(product, view));
        }

        // The bar is reset before the new listener is attached, so a reused row does not keep the
        // previous product's rating. The reset is also not reported for this product. A listener
        // left from an earlier bind sees fromUser false and returns.
        ratingBarCreateReview.setRating(0);
        ratingBarCreateReview.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(product, ratingBar, rating, fromUser));
    }

    private void notifyReviewClick(OrderProduct product, View view) {
        // Sends the bar's current rating, so a tap before any rating reports 0.
        clickListener.onClick(OrderItemMapper.toOrderItem(product, ratingBarCreateReview.getRating()));
    }

    private void onRatingChanged(OrderProduct product, RatingBar ratingBar, float rating, boolean fromUser) {
        // This guard stops the setRating call below from re-entering the method, because that call
        // fires the listener again with fromUser false. For example, a drag ending at 3.5 becomes
        // 4, and the listener receives 4.
        if (!fromUser) return;
        // Snap the user's rating to whole stars
        ratingBar.setRating(Math.round(rating));
        if (clickListener != null) {
            clickListener.onClick(OrderItemMapper.toOrderItem(product, ratingBarCreateReview.getRating()));
        }
    }
}
