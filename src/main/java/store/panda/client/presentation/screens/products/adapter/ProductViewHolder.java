/*
 * Renders one product card in a RecyclerView list. The constructor binds the card's child views
 * and sets one-time styling, and bind fills them from a Product by running a chain of private
 * helpers, each owning one part of the card. The helpers that show or hide a view set both states,
 * so a recycled holder does not keep the previous product's old price, badge, promo or favourite
 * state. Clicks on the card and on the favourite button go to the ProductActionListener given at
 * construction, which may be null.
 */
package store.panda.client.presentation.screens.products.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Product;
import store.panda.client.domain.analytics.model.ProductAnalyticsData;
import store.panda.client.presentation.util.CountFormatter;
import store.panda.client.presentation.util.ImageUrls;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.views.LabeledImageView;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewProductImage) ImageView imageViewProductImage;
    @BindView(R.id.textViewProductPrice) TextView textViewProductPrice;
    @BindView(R.id.textViewProductOldPrice) TextView textViewProductOldPrice;
    @BindView(R.id.imageViewDiscountImage) LabeledImageView imageViewDiscountImage;
    @BindView(R.id.imageButtonProductFavourite) ImageButton imageButtonProductFavourite;
    @BindView(R.id.viewExpiredPromoBackground) View viewExpiredPromoBackground;
    @BindView(R.id.textViewExpiredPromoTimer) TextView textViewExpiredPromoTimer;
    @BindView(R.id.textViewExpiredPromoTitle) TextView textViewExpiredPromoTitle;
    @BindView(R.id.textViewProductOrdersCount) TextView textViewProductOrdersCount;
    @BindView(R.id.textViewProductTitle) TextView textViewProductTitle;
    @BindView(R.id.appCompatRatingBarProductRating) AppCompatRatingBar appCompatRatingBarProductRating;

    /**
     * Fixed per holder: when false the favourite button stays hidden and the height-freezing
     * pre-draw listener below is never added.
     */
    private final boolean showFavourite;

    /**
     * May be null, in which case neither the card nor the favourite button gets a click listener.
     */
    final ProductActionListener listener;

    public ProductViewHolder(View itemView, ProductActionListener listener, boolean showFavourite) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.showFavourite = showFavourite;
        this.listener = listener;
        // The old price is always drawn struck through; the paint flag persists on the view, so
        // setting it once here covers every later bind.
        textViewProductOldPrice.setPaintFlags(textViewProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (showFavourite) {
            // Fix the item height to its first measured value
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Runs on the first pre-draw, after layout has measured the card; removing the
                    // listener right away makes it one-shot, and returning true lets that frame
                    // draw.
                    itemView.getLayoutParams().height = itemView.getMeasuredHeight();
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * readMade disables the favourite toggle, and analyticsData is handed back unchanged to
     * onProductClick; bindFavourite gets the showFavourite field, so the choice made at
     * construction applies to every bind.
     */
    public void bind(Product product, boolean readMade, ProductAnalyticsData analyticsData) {
        Context context = itemView.getContext();
        bindImageAndTitle(context, product, analyticsData);
        bindOrdersCount(context, product);
        bindPrice(context, product);
        bindDiscount(product);
        bindExpiredPromo(product);
        bindRating(product);
        bindFavourite(product, readMade, showFavourite);
    }

    private void bindImageAndTitle(Context context, Product product, ProductAnalyticsData analyticsData) {
        // Glide loads the URL built by ImageUrls and center-crops it; loading into the same view
        // again on reuse replaces the earlier request for that view.
        com.bumptech.glide.Glide.with(context)
                .load(ImageUrls.getImageUrl(product.getImage()))
                .centerCrop()
                .into(imageViewProductImage);

        textViewProductTitle.setText(product.getTitle());

        if (listener != null) {
            // The lambda captures this product, so each rebind replaces the card's listener with
            // one for the new item.
            itemView.setOnClickListener(view -> listener.onProductClick(product, analyticsData));
        }
    }

    private void bindOrdersCount(Context context, Product product) {
        int ordersCount = product.getOrdersCount();
        String orderText;
        // Only counts above 10000 are shortened with CountFormatter; exactly 10000 and below use
        // the plural resource, e.g. 3 picks the plural form for 3 with 3 substituted into it.
        if (ordersCount > 10000) {
            orderText = context.getString(R.string.orders_amount_big, CountFormatter.shorten(ordersCount));
        } else {
            orderText = context.getResources()
                    .getQuantityString(R.plurals.orders_amount_plurals, ordersCount, ordersCount);
        }
        // Zero or negative counts hide the view, though the plural text is still set on it.
        textViewProductOrdersCount.setVisibility(ordersCount <= 0 ? View.GONE : View.VISIBLE);
        textViewProductOrdersCount.setText(orderText);
    }

    private void bindPrice(Context context, Product product) {

        // Float.MIN_NORMAL is the smallest positive normal float, so this means a discount price
        // exists and is above zero; a discount price of 0 falls to the else branch and only the
        // regular price is shown.
        if (product.getMinDiscountPrice() != null && product.getMinDiscountPrice().getPrice() > Float.MIN_NORMAL) {

            // The discounted price becomes the main price and the regular minimum price moves to
            // the struck-through old-price view.
            textViewProductPrice.setText(PriceFormatter.formatPrice(product.getMinDiscountPrice(), this.itemView.getContext()));
            textViewProductOldPrice.setVisibility(View.VISIBLE);
            textViewProductOldPrice.setText(PriceFormatter.formatPrice(product.getMinPrice(), this.itemView.getContext()));

        } else {

            textViewProductPrice.setText(PriceFormatter.formatPrice(product.getMinPrice(), this.itemView.getContext()));
            textViewProductOldPrice.setVisibility(View.GONE);
        }

        // Points products get the blue price colour and others the brown one, set on every bind so
        // a reused holder never keeps the other colour.
        textViewProductPrice.setTextColor(
                product.isProductForPoints() ? ContextCompat.getColor(context, R.color.dark_sky_blue) : ContextCompat.getColor(context, R.color.greyish_brown)
        );

    }

    private void bindDiscount(Product product) {


        // The points badge takes precedence over a percentage discount: a points product with
        // discount 20 still shows the points label.
        if (product.isProductForPoints()) {

            imageViewDiscountImage.setVisibility(View.VISIBLE);
            imageViewDiscountImage.setLabel(itemView.getContext().getResources().getString(R.string.product_for_points));
            imageViewDiscountImage.setLabelColor(R.color.dark_sky_blue);
            imageViewDiscountImage.applyPointsStyle();

        } else if (product.getDiscount() != 0) {

            imageViewDiscountImage.setVisibility(View.VISIBLE);
            // A discount of 15 gives the label -15%.
            imageViewDiscountImage.setLabel("-" + product.getDiscount() + "%");
            imageViewDiscountImage.setLabelColor(R.color.tangerine);
            imageViewDiscountImage.applyDiscountStyle();

        } else {
            imageViewDiscountImage.setVisibility(View.GONE);
            // Clearing the label keeps the hidden badge from holding the previous product's text.
            imageViewDiscountImage.clearLabel();
        }
    }

    private void bindFavourite(Product product, boolean readMade, boolean showFavourite) {

        // Set before the early return so a holder built with showFavourite false always has the
        // button hidden.
        imageButtonProductFavourite.setVisibility(showFavourite ? View.VISIBLE : View.GONE);

        if (!showFavourite) {
            return;
        }

        // Points products never show the favourite button, even when showFavourite is true.
        if (product.isProductForPoints()) {
            imageButtonProductFavourite.setVisibility(View.GONE);
        } else if (product.isFavourite()) {
            imageButtonProductFavourite.setVisibility(View.VISIBLE);
            imageButtonProductFavourite.setImageResource(R.drawable.ic_favourite_on);
        } else {
            imageButtonProductFavourite.setVisibility(View.VISIBLE);
            imageButtonProductFavourite.setImageResource(R.drawable.ic_favourite_off_white);
        }

        if (listener != null) {
            if (readMade) {
                // In read-only mode any listener left from a previous bind is removed, so tapping
                // does nothing.
                imageButtonProductFavourite.setOnClickListener(null);
            } else {
                imageButtonProductFavourite.setOnClickListener(view -> {
                    // Flips the flag on the Product itself before notifying, so the listener
                    // receives the new state; the product id is passed as productVariantId, and
                    // the icon only changes when the holder is bound again.
                    product.setFavourite(!product.isFavourite());
                    listener.onFavouriteChanged(product, product.getId(), product.isFavourite());
                });
            }
        }
    }

    private void bindExpiredPromo(Product product) {

        if (product.getExpiredPromo() != null) {

            viewExpiredPromoBackground.setVisibility(View.VISIBLE);
            textViewExpiredPromoTitle.setText(product.getExpiredPromo().getTitle());

            // Remaining seconds equal secondsLeft minus the seconds elapsed since initSince in
            // epoch seconds; e.g. secondsLeft 3600 with initSince 1000 seconds ago gives 2600. The
            // text is computed once per bind and does not count down.
            long timeStamp = product.getExpiredPromo().getSecondsLeft() - (System.currentTimeMillis() / 1000 - product.getExpiredPromo().getInitSince());
            if (timeStamp > 0) {
                textViewExpiredPromoTimer.setText(PriceFormatter.formatTimeLeft(itemView.getContext(), timeStamp));
            } else {
                textViewExpiredPromoTimer.setText(R.string.product_promo_time_expired);
            }
        } else {
            viewExpiredPromoBackground.setVisibility(View.GONE);
        }
    }

    private void bindRating(Product product) {

        // The rating bar is bound as optional, so for a layout without it the field is null and
        // nothing is done.
        if (appCompatRatingBarProductRating == null) {
            return;
        }

        final float productRating = product.getRating();
        final boolean showRating = productRating > 0;

        // The rating is only set when positive; otherwise the bar is hidden and keeps whatever
        // value it held before.
        if (showRating) {
            appCompatRatingBarProductRating.setRating(productRating);
        }
        appCompatRatingBarProductRating.setVisibility(showRating ? View.VISIBLE : View.GONE);
    }

    public interface ProductActionListener {

        void onProductClick(Product product, ProductAnalyticsData analyticsData);

        void onFavouriteChanged(Product product, String productVariantId, boolean isFavourite);
    }
}
