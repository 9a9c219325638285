/*
 * Fills a placeholder row for a product that has not been reviewed yet. bind() finds the views
 * under a root view and stores an optional click listener, and it must run before render(), which
 * reads rootView and the bound fields. render() writes in the product title, a rounded product
 * image and the formatted total price. It then builds an offer line from three string resources,
 * with the middle part in the accent color. When a listener was given, a tap on the row passes the
 * rendered ProductReview to it.
 */
package ru.cynetro.jin.ui.reviews.review;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.ProductReview;
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class FutureReviewBinder {

    @BindView(R.id.textViewOffer)
    TextView textViewOffer;
    @BindView(R.id.imageViewReviewsImage)
    ImageView imageViewReviewsImage;
    @BindView(R.id.textViewReviewsName)
    TextView textViewReviewsName;
    @BindView(R.id.textViewReviewsDate)
    TextView textViewReviewsDate;
    @BindView(R.id.ratingBarReviewsGood)
    RatingBar materialRatingBar;

    /**
     * This may be null, and render() sets the row click handler only when it is not.
     */
    ReviewClickListener listener;
    private View rootView;

    public FutureReviewBinder() {
    }


    /**
     * Binds views from the given root view
     */
    public void bind(View view, ReviewClickListener reviewClickListener) {
        rootView = view;
        // This fills the @BindView fields from rootView, so any later render() can reach them.
        ButterKnife.bind(this, rootView);
        listener = reviewClickListener;
    }

    public void render(final ProductReview productReview) {
        final Context context = rootView.getContext();
        materialRatingBar.setVisibility(View.GONE);

        textViewReviewsName.setText(productReview.getProductTitle());
        ImageLoader.loadRoundedImage(imageViewReviewsImage,
                productReview.getProductImage(),
                rootView.getContext().getResources().getInteger(R.integer.corner_radius));
        // Any click handler left on the image from earlier use of this view is removed, so taps on
        // the image do nothing.
        imageViewReviewsImage.setOnClickListener(null);
        // The date view is used here to show the product's total price, formatted for the context.
        textViewReviewsDate.setText(PriceFormatter.formatPrice(productReview.getProductTotalPrice(), context));

        SpannableStringBuilder spn = new SpannableStringBuilder(context.getText(R.string.future_review_offer_text_start));
        SpannableString orange = new SpannableString(context.getText(R.string.future_review_offer_text_middle));
        // The span runs from 0 to the full length of the middle text with no flags, so after the
        // appends only that middle segment is colored.
        orange.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), 0,
                orange.length(), 0);
        spn.append(orange);
        spn.append(context.getText(R.string.future_review_offer_text_end));
        textViewOffer.setText(spn, TextView.BufferType.SPANNABLE);

        if (listener != null) {
            rootView.setOnClickListener(v -> listener.onClick(productReview));
        }
    }

}
