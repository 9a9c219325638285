/*
 * Renders one product card in a catalog grid. bind hands the product to helpers for the image and
 * title, orders count, price, discount label, promo timer, rating and favourite button. Each
 * helper sets visibility in both directions, so a recycled card does not show the previous
 * product's state. Card taps and favourite taps go to an optional OnProductClickListener. The
 * favourite flag passed to the constructor controls both the favourite button and a one-time
 * pinning of the card's height.
 */
package ru.cynetro.jin.ui.catalog;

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

import ru.cynetro.jin.analytics.markers.ProductMarkers;
import ru.cynetro.jin.data.model.Product2;
import ru.cynetro.jin.ui.views.LabeledImageView;
import ru.cynetro.jin.util.CountFormatter;
import ru.cynetro.jin.util.ImageUrls;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewProductImage)
    ImageView imageViewProductImage;
    @BindView(R.id.textViewProductPrice)
    TextView textViewProductPrice;
    @BindView(R.id.textViewProductOldPrice)
    TextView textViewProductOldPrice;
    @BindView(R.id.imageViewDiscountImage)
    LabeledImageView imageViewDiscountImage;
    @BindView(R.id.imageButtonProductFavourite)
    ImageButton imageButtonProductFavourite;
    @BindView(R.id.viewExpiredPromoBackground)
    View viewExpiredPromoBackground;
    @BindView(R.id.textViewExpiredPromoTimer)
    TextView textViewExpiredPromoTimer;
    @BindView(R.id.textViewExpiredPromoTitle)
    TextView textViewExpiredPromoTitle;
    @BindView(R.id.textViewProductOrdersCount)
    TextView textViewProductOrdersCount;
    @BindView(R.id.textViewProductTitle)
    TextView textViewProductTitle;
    @BindView(R.id.appCompatRatingBarProductRating)
    AppCompatRatingBar appCompatRatingBarProductRating;

    /**
     * May be null; in that case neither the card click nor the favourite click handler is
     * installed.
     */
    final OnProductClickListener clickListener;
    private final boolean favouriteEnabled;

    public ProductViewHolder(View itemView, OnProductClickListener clickListener, boolean isFavourite) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.favouriteEnabled = isFavourite;
        this.clickListener = clickListener;
        textViewProductOldPrice.setPaintFlags(textViewProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // When favourites are enabled, the first pre-draw fixes the layout height at the measured
        // height. The listener then removes itself, so this happens once per holder, and returning
        // true lets that frame draw.
        if (isFavourite) {
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    itemView.getLayoutParams().height = itemView.getMeasuredHeight();
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    public void bind(final Product2 product, boolean isNotAuthorized, ProductMarkers productMarkers) {
        Context context = itemView.getContext();

        bindImageAndTitle(context, product, productMarkers);
        bindOrdersCount(context, product);
        bindPrice(context, product);
        bindDiscount(product);
        bindPromo(product);
        bindRating(product);
        bindFavourite(product, isNotAuthorized, favouriteEnabled);
    }

    private void bindImageAndTitle(Context context, final Product2 product, ProductMarkers productMarkers) {
        com.c.a.g_2.b(context)
                .a(ImageUrls.getImageUrl(product.getImage()))
                .a()
                .a(imageViewProductImage);

        textViewProductTitle.setText(product.getTitle());

        if (clickListener != null) {
            // The listener is replaced on every bind so the lambda captures the product currently
            // shown, not one from an earlier bind.
            itemView.setOnClickListener(v -> clickListener.onProductClick(product, productMarkers));
        }
    }

    private void bindOrdersCount(Context context, Product2 product) {
        int ordersAmount = product.getOrdersCount();
        String ordersAmountStr = null;
        // Counts above 10000 use the shortened form in a fixed string; exactly 10000 or fewer go
        // through the plural resource with the full number. For example, 25000 is passed through
        // CountFormatter.shortenCount, while 3 selects the plural form for 3.
        if(ordersAmount > 10000) {
            ordersAmountStr = context.getString(R.string.orders_amount_big, CountFormatter.shortenCount(ordersAmount));
        } else {
            ordersAmountStr = context.getResources().getQuantityString(R.plurals.orders_amount_plurals, ordersAmount, ordersAmount);
        }

        // Zero or negative counts hide the view, but the text is still set so the view is
        // consistent if it is shown later.
        textViewProductOrdersCount.setVisibility(ordersAmount <= 0 ? View.GONE : View.VISIBLE);
        textViewProductOrdersCount.setText(ordersAmountStr);
    }

    private void bindPrice(Context context, Product2 product) {
        // A non-null, non-zero discount price becomes the main price, and the minimum price moves
        // to the old-price view, which the constructor made strikethrough. Otherwise only the
        // minimum price is shown.
        if (product.getMinDiscountPrice() != null && product.getMinDiscountPrice().getPrice() != 0) {
            textViewProductPrice.setText(PriceFormatter.formatPrice(product.getMinDiscountPrice(), itemView.getContext()));

            textViewProductOldPrice.setVisibility(View.VISIBLE);
            textViewProductOldPrice.setText(PriceFormatter.formatPrice(product.getMinPrice(), itemView.getContext()));
        } else {
            textViewProductPrice.setText(PriceFormatter.formatPrice(product.getMinPrice(), itemView.getContext()));

            textViewProductOldPrice.setVisibility(View.GONE);
        }

        textViewProductPrice.setTextColor(product.isProductForPoints() ?
                ContextCompat.getColor(context, R.color.dark_sky_blue)
                :
                ContextCompat.getColor(context, R.color.greyish_brown));
    }

    private void bindDiscount(Product2 product) {
        // The points label takes precedence over a percentage discount; a product for points never
        // shows its discount.
        if(product.isProductForPoints()) {
            imageViewDiscountImage.setVisibility(View.VISIBLE);
            imageViewDiscountImage.setLabel(itemView.getContext().getResources().getString(R.string.product_for_points));
            imageViewDiscountImage.setLabelColor(R.color.dark_sky_blue);
        } else if(product.getDiscount() != 0) {
            imageViewDiscountImage.setVisibility(View.VISIBLE);
            // A discount of 15 yields the label "- 15 %".
            imageViewDiscountImage.setLabel("- " + product.getDiscount() + " %");
            imageViewDiscountImage.setLabelColor(R.color.tangerine);
        } else {
            imageViewDiscountImage.setVisibility(View.GONE);
            // The label is cleared as well as hidden, so a recycled image does not keep an old
            // label.
            imageViewDiscountImage.clearLabel();
        }
    }

    private void bindFavourite(final Product2 product, boolean isNotAuthorized, boolean isFavourite) {
        // With favourites disabled, the button is hidden and nothing else is touched.
        imageButtonProductFavourite.setVisibility(isFavourite ? View.VISIBLE : View.GONE);

        if (!isFavourite)
            return;

        // Products for points never get a favourite button, even when favourites are enabled.
        if(product.isProductForPoints()) {
            imageButtonProductFavourite.setVisibility(View.GONE);
        }else if (product.isFavourite()) {
            imageButtonProductFavourite.setVisibility(View.VISIBLE);
            imageButtonProductFavourite.setImageResource(R.drawable.ic_favourite_on);
        } else {
            imageButtonProductFavourite.setVisibility(View.VISIBLE);
            imageButtonProductFavourite.setImageResource(R.drawable.ic_favourite_off_white);
        }
        if (clickListener != null) {
            // For unauthorized users, the old listener is removed, so tapping the visible button
            // does nothing.
            if(isNotAuthorized) {
                imageButtonProductFavourite.setOnClickListener(null);
            } else {
                imageButtonProductFavourite.setOnClickListener(v -> {
                    // The model's flag is flipped before the listener is called, so the callback
                    // receives the new value. The icon is not changed here; it updates only on the
                    // next bind.
                    product.setFavourite(!product.isFavourite());
                    clickListener.onFavouriteClick(product, product.getId(), product.isFavourite());
                });
            }
        }
    }

    private void bindPromo(final Product2 product) {
        if(product.getExpiredPromo() != null) {
            viewExpiredPromoBackground.setVisibility(View.VISIBLE);

            textViewExpiredPromoTitle.setText(product.getExpiredPromo().getTitle());

            // Remaining time is the promo's stored secondsLeft minus the seconds elapsed since
            // initSince, both in epoch seconds. For example, 3600 left with initSince 600 seconds
            // ago gives 3000. A result of zero or less shows the expired text.
            long secondsLeft = product.getExpiredPromo().getSecondsLeft() - ((System.currentTimeMillis() / 1000) - product.getExpiredPromo().getInitSince());
            if(secondsLeft > 0) {
                textViewExpiredPromoTimer.setText(PriceFormatter.formatTimeLeft(itemView.getContext(), secondsLeft));
            } else {
                textViewExpiredPromoTimer.setText(R.string.product_promo_time_expired);
            }
        } else {
            viewExpiredPromoBackground.setVisibility(View.GONE);
        }
    }

    private void bindRating(final Product2 product) {
        // The rating bar is bound optionally and is null in layouts that lack it, so the whole
        // step is skipped then.
        if (appCompatRatingBarProductRating != null) {
            final float productRating = product.getRating();
            final boolean ratingVisible = productRating > 0;

            // A rating of zero or less leaves the bar's previous value untouched and only hides
            // it.
            if (ratingVisible) {
                appCompatRatingBarProductRating.setRating(productRating);
            }

            appCompatRatingBarProductRating.setVisibility(ratingVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Implemented by the screen hosting the grid. onFavouriteClick receives the product id and its
     * already-toggled favourite state.
     */
    public interface OnProductClickListener {
        void onProductClick(Product2 product, ProductMarkers productMarkers);

        void onFavouriteClick(Product2 product, String productId, boolean favouriteNew);
    }

}
