/*
 * Binds the product header row for products shown without an image pager. It sets the title, then
 * the rating and order counts, then a buy-for-points button whose click is forwarded to the
 * ProductVariantView listener's onBuyClick. bind is the only entry point after construction.
 * bindRating also hides or shows a spacer together with the rating.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.regex.Pattern;

import store.panda.client.R;
import store.panda.client.data.model.Product;
import store.panda.client.presentation.screens.product.product.adapter.ImagePagerAdapter;
import store.panda.client.presentation.screens.product.product.adapter.ProductTitleWithoutImagesEntity;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantView;

public class ProductTitleWithoutImagesViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.appCompatTextViewProductTitle) TextView appCompatTextViewProductTitle;
    @BindView(R.id.appCompatTextViewProductRating) TextView appCompatTextViewProductRating;
    @BindView(R.id.appCompatRatingBarProductRating) RatingBar appCompatRatingBarProductRating;
    @BindView(R.id.appCompatTextViewProductOrders) TextView textViewOrderCount;
    @BindView(R.id.viewReviewsPanel) View viewReviewsPanel;
    @BindView(R.id.spaceRating) View spaceRating;
    /**
     * The button only carries text. Clicks are taken on buyForPointsLayout, which wraps it.
     */
    @BindView(R.id.buttonBuyForPoints) Button buttonBuyForPoints;
    @BindView(R.id.buyForPointsLayout) View buyForPointsLayout;

    /**
     * Receives the buy-for-points click and serves as the image click listener.
     */
    private final ProductVariantView listener;
    private final ImagePagerAdapter imagesAdapter;
    private final Pattern keyPattern;

    public ProductTitleWithoutImagesViewHolder(View itemView, ProductVariantView listener) {
        super(itemView);
        // Must run before bind touches any view field.
        ButterKnife.bind(this, itemView);
        imagesAdapter = new ImagePagerAdapter(itemView.getContext());
        keyPattern = Pattern.compile("key\\=([^&]+)");
        this.listener = listener;
    }

    public void bind(ProductTitleWithoutImagesEntity productTitleWithoutImagesEntity) {
        imagesAdapter.setImages(productTitleWithoutImagesEntity.getProduct().getExtraImages());
        imagesAdapter.setOnImageClickListener(listener);

        appCompatTextViewProductTitle.setText(productTitleWithoutImagesEntity.getProduct().getTitle());
        // The entity can turn the rating off even when reviews exist.
        bindRating(productTitleWithoutImagesEntity.getProduct(), productTitleWithoutImagesEntity.isEnableRating());

        // Both conditions must hold. Payments must be enabled and the price in points must be at
        // least the tiny positive float threshold, so a price of zero or below hides the layout.
        if ((productTitleWithoutImagesEntity.getEnablePayments()) &&
                productTitleWithoutImagesEntity.getPriceInPoints() >= 1.17549435E-38F) {
            buyForPointsLayout.setVisibility(View.VISIBLE);
            // The price is truncated to int for both the plural choice and the number shown, so
            // 12.7 points reads as 12.
            buttonBuyForPoints.setText(itemView.getContext().getResources()
                    .getQuantityString(R.plurals.product_points_plurals_with_number,
                            (int) productTitleWithoutImagesEntity.getPriceInPoints(),
                            (int) productTitleWithoutImagesEntity.getPriceInPoints()));
            // The click listener is set again on every bind. On the hidden branch it is not
            // cleared, but the layout is gone.
            buyForPointsLayout.setOnClickListener(this::onBuyForPointsClick);
        } else buyForPointsLayout.setVisibility(View.GONE);
    }

    private void onBuyForPointsClick(View view) {
        listener.onBuyClick();
    }

    private void bindRating(Product product, boolean isEnableRating) {
        final int reviewsCount = product.getReviewsCount();
        // The rating shows only if the entity allows it and there is at least one review.
        final boolean isRatingEnabled = isEnableRating && reviewsCount > 0;
        if (isRatingEnabled) {
            appCompatRatingBarProductRating.setRating(product.getRating());
            appCompatTextViewProductRating.setText(itemView.getResources()
                    .getQuantityString(R.plurals.review_plurals, reviewsCount, reviewsCount));
        }
        appCompatRatingBarProductRating.setVisibility(isRatingEnabled ? View.VISIBLE : View.GONE);
        appCompatTextViewProductRating.setVisibility(isRatingEnabled ? View.VISIBLE : View.GONE);
        // The spacer follows the rating's visibility so that no gap is left when the rating is
        // hidden.
        spaceRating.setVisibility(isRatingEnabled ? View.VISIBLE : View.GONE);

        // Orders follow the same rule as in the image header: shown only when the count is above
        // zero.
        if (product.getOrdersCount() > 0) {
            textViewOrderCount.setVisibility(View.VISIBLE);
            textViewOrderCount.setText(itemView.getContext().getResources()
                    .getQuantityString(R.plurals.orders_amount_plurals, product.getOrdersCount(), product.getOrdersCount()));
        } else {
            textViewOrderCount.setVisibility(View.GONE);
        }
    }
}
