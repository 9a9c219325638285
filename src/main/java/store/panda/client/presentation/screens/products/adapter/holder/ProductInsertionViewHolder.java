/*
 * Shows one product card in a RecyclerView list: bind first sends impression and list-view events
 * through the AnalyticsTracker, then fills the image, title, prices, labels, promo timer, rating
 * and favourite button from a ProductSummary. The keepHeight flag fixed at construction pins the
 * item height after the first layout, shows the favourite button, and turns off writing the search
 * query into the event attributes. Card and favourite clicks reach the ProductActionListener only
 * when one was given.
 */
package store.panda.client.presentation.screens.products.adapter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.events.AnalyticsTracker;
import store.panda.client.presentation.screens.products.adapter.ProductActionListener;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.NumberUtils;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.views.LabeledImageView;

public class ProductInsertionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewProductTitle)
    TextView textViewProductTitle;

    @BindView(R.id.textViewProductPrice)
    TextView textViewProductPrice;

    @BindView(R.id.textViewProductOrdersCount)
    TextView textViewProductOrdersCount;

    @BindView(R.id.imageButtonProductFavourite)
    ImageButton imageButtonProductFavourite;

    @BindView(R.id.imageViewProductImage)
    ImageView imageViewProductImage;

    @BindView(R.id.imageViewDiscountImage)
    LabeledImageView imageViewDiscountImage;

    @BindView(R.id.appCompatRatingBarProductRating)
    MaterialRatingBar appCompatRatingBarProductRating;

    @BindView(R.id.textViewProductOldPrice)
    TextView textViewProductOldPrice;

    @BindView(R.id.textViewExpiredPromoTitle)
    TextView textViewExpiredPromoTitle;

    @BindView(R.id.textViewExpiredPromoTimer)
    TextView textViewExpiredPromoTimer;

    @BindView(R.id.viewExpiredPromoBackground)
    View viewExpiredPromoBackground;

    @BindView(R.id.imageViewDelivery)
    ImageView imageViewDelivery;

    /**
     * Null is allowed; without a listener neither the card nor the favourite button gets a click
     * handler.
     */
    private final ProductActionListener listener;
    /**
     * Fixed per holder, so every bind of this holder takes the same branch in trackSearchQuery and
     * bindFavourite.
     */
    private final boolean keepHeight;

    private final AnalyticsTracker analyticsTracker;

    public ProductInsertionViewHolder(View itemView, ProductActionListener listener, boolean keepHeight, AnalyticsTracker analyticsTracker) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.keepHeight = keepHeight;
        this.listener = listener;
        this.analyticsTracker = analyticsTracker;
        // Set once here: the flag stays on the view across rebinds, so bindPrices only toggles its
        // visibility and text.
        textViewProductOldPrice.setPaintFlags(textViewProductOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        if (keepHeight) {
            // Pin the item height to its first measured value.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Copies the measured height into the layout params, so content bound later
                    // into this recycled holder does not resize the item.
                    itemView.getLayoutParams().height = itemView.getMeasuredHeight();
                    // Removing the listener at once makes the pinning happen only at the first
                    // draw, not on every frame.
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * attributes must not be null, since getId is called on it unconditionally, and
     * analyticsTracker must not be null either; a null searchQuery leaves the event type as it
     * was.
     */
    public void bind(ProductSummary product, boolean favouriteClickDisabled, String searchQuery, boolean attributed, EventAttributes attributes) {
        final Context context = itemView.getContext();

        // Runs before the tracker calls, so the impression event already carries the search query
        // as its type.
        trackSearchQuery(attributes, searchQuery);
        analyticsTracker.trackProductImpression(product, attributes, attributed);
        analyticsTracker.trackAfListView(Collections.singletonList(product), attributes.getId());
        bindMainInfo(product, searchQuery, attributes);
        bindOrdersCount(context, product);
        bindPrices(context, product);
        bindDiscount(product);
        bindExpiredPromo(product);
        bindRating(product);
        bindFavourite(product, favouriteClickDisabled, keepHeight);

    }

    private void trackSearchQuery(EventAttributes attributes, String searchQuery) {
        // Only holders built without keepHeight copy the query; this changes the attributes object
        // that bind and onItemClick pass on.
        if (!keepHeight && searchQuery != null) {
            attributes.setType(searchQuery);
        }
    }


    private void bindMainInfo(ProductSummary product, String searchQuery, EventAttributes attributes) {

        if (product.getDeliveryTimeInfo() != null) {
            ImageLoader.loadImage(imageViewDelivery, product.getDeliveryTimeInfo().getIcon());
            imageViewDelivery.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // between products with and without delivery info.
            imageViewDelivery.setVisibility(View.INVISIBLE);
        }

        ImageLoader.loadImage(imageViewProductImage, product.getImage());
        textViewProductTitle.setText(product.getTitle());

        if (listener != null) {
            // The lambda captures this bind's product, query and attributes; replacing the handler
            // on each bind keeps a recycled card from opening the previous product.
            itemView.setOnClickListener(view -> onItemClick(attributes, searchQuery, product, view));
        }
    }

    private void onItemClick(EventAttributes attributes, String searchQuery, ProductSummary product, View view) {
        // Writes the query into the attributes again at click time, then hands the same attributes
        // object to onProductClick.
        trackSearchQuery(attributes, searchQuery);
        listener.onProductClick(product, attributes);
    }

    private void bindOrdersCount(Context context, ProductSummary product) {
        int orders = product.getOrdersCount();

        String ordersString;
        // Only counts above 10000 use the thousands string built by NumberUtils.getThousands, for
        // example 12500. A count of 10000 or less uses the plural form. A count of 0 still sets
        // text, but the view is hidden.
        if (orders > 10000) {
            ordersString = context.getString(R.string.orders_amount_big, NumberUtils.getThousands(orders));
        } else {
            // The count is passed twice, once to pick the plural form and once as the format
            // argument; for example 3 picks the form for 3 and prints 3.
            ordersString = context.getResources().getQuantityString(R.plurals.orders_amount_plurals, orders, orders);
        }

        textViewProductOrdersCount.setVisibility(orders > 0 ? View.VISIBLE : View.GONE);
        textViewProductOrdersCount.setText(ordersString);
    }

    private void bindPrices(Context context, ProductSummary product) {
        // Float.MIN_NORMAL is about 1.18e-38, so any positive discount price counts as a discount,
        // while a missing or zero one falls to the else branch. Example: discount price 80 and min
        // price 100 show 80 as the price and 100 struck through.
        if (product.getMinDiscountPrice() != null && product.getMinDiscountPrice().getPrice() > Float.MIN_NORMAL) {
            textViewProductPrice.setText(PriceFormatter.formatPrice(product.getMinDiscountPrice(), itemView.getContext()));
            textViewProductOldPrice.setVisibility(View.VISIBLE);
            textViewProductOldPrice.setText(PriceFormatter.formatPrice(product.getMinPrice(), itemView.getContext()));
        } else {
            textViewProductPrice.setText(PriceFormatter.formatPrice(product.getMinPrice(), itemView.getContext()));
            // Hidden so a recycled holder does not keep the old price of a discounted product
            // bound earlier.
            textViewProductOldPrice.setVisibility(View.GONE);
        }

        textViewProductPrice.setTextColor(product.isProductForPoints() ? ContextCompat.getColor(context, R.color.dark_sky_blue) : ContextCompat.getColor(context, R.color.greyish_brown));
    }

    private void bindDiscount(ProductSummary product) {
        // Points products take precedence: their label replaces any percentage discount the
        // product may also have.
        if (product.isProductForPoints()) {
            imageViewDiscountImage.setVisibility(View.VISIBLE);
            imageViewDiscountImage.setLabel(itemView.getContext().getResources().getString(R.string.product_for_points));
            imageViewDiscountImage.setLabelColor(R.color.dark_sky_blue);
            imageViewDiscountImage.setCompactLabel();
        } else {
            if (product.getDiscount() != 0) {
                imageViewDiscountImage.setVisibility(View.VISIBLE);
                imageViewDiscountImage.setLabel("-" + product.getDiscount() + "%");
                imageViewDiscountImage.setLabelColor(R.color.tangerine);
                imageViewDiscountImage.setDefaultLabel();
            } else {
                imageViewDiscountImage.setVisibility(View.GONE);
                // Clearing the label as well as hiding the view keeps a recycled holder from
                // carrying an old label.
                imageViewDiscountImage.clearLabel();
            }
        }
    }

    private void bindFavourite(ProductSummary product, boolean favouriteClickDisabled, boolean showFavouriteButton) {
        // showFavouriteButton is keepHeight from bind, so holders without keepHeight always hide
        // the button and return here without touching its click handler.
        imageButtonProductFavourite.setVisibility(showFavouriteButton ? View.VISIBLE : View.GONE);
        if (!showFavouriteButton) return;

        if (product.isProductForPoints()) {
            imageButtonProductFavourite.setVisibility(View.GONE);
        } else {
            if (product.isFavourite()) {
                imageButtonProductFavourite.setVisibility(View.VISIBLE);
                imageButtonProductFavourite.setImageResource(R.drawable.ic_favourite_on);
                imageButtonProductFavourite.setContentDescription(itemView.getContext().getString(R.string.description_dislike_product));
            } else {
                imageButtonProductFavourite.setVisibility(View.VISIBLE);
                imageButtonProductFavourite.setImageResource(R.drawable.ic_favourite_off_white);
                imageButtonProductFavourite.setContentDescription(itemView.getContext().getString(R.string.description_like_product));
            }
        }

        if (listener != null) {
            if (favouriteClickDisabled) {
                // Clearing the handler matters on recycling; otherwise a click would still toggle
                // the product from an earlier bind.
                imageButtonProductFavourite.setOnClickListener(null);
            } else {
                imageButtonProductFavourite.setOnClickListener(view -> onFavouriteClick(product, view));
            }
        }
    }

    private void onFavouriteClick(ProductSummary product, View view) {
        // Flips the flag on the ProductSummary object itself and reports the new value; the
        // button's icon and description change only on a later bindFavourite call.
        product.setFavourite(!product.isFavourite());
        listener.onFavouriteChanged(product, product.getId(), product.isFavourite());
    }

    private void bindExpiredPromo(ProductSummary product) {
        if (product.getExpiredPromo() != null) {
            viewExpiredPromoBackground.setVisibility(View.VISIBLE);
            textViewExpiredPromoTitle.setText(product.getExpiredPromo().getTitle());
            // Seconds left at bind time: the stored seconds minus the seconds passed since
            // initSince. Example: 3600 stored with initSince 600 seconds ago gives 3000.
            long actualSecondsLeft = product.getExpiredPromo().getSecondsLeft() - ((System.currentTimeMillis() / 1000) - product.getExpiredPromo().getInitSince());

            // The timer text is computed once per bind and does not tick; a result of 0 or less
            // shows the expired text.
            if (actualSecondsLeft > 0) {
                textViewExpiredPromoTimer.setText(PriceFormatter.formatPromoTimer(itemView.getContext(), actualSecondsLeft));
            } else {
                textViewExpiredPromoTimer.setText(R.string.product_promo_time_expired);
            }
        } else {
            viewExpiredPromoBackground.setVisibility(View.GONE);
        }
    }

    private void bindRating(ProductSummary product) {
        if (appCompatRatingBarProductRating == null) return;
        float rating = product.getRating();
        // A rating of 0 or below hides the bar and skips setRating, leaving the bar's earlier
        // value in place but not shown.
        boolean showRating = (rating > 0);
        if (showRating) {
            appCompatRatingBarProductRating.setRating(rating);
        }
        appCompatRatingBarProductRating.setVisibility(showRating ? View.VISIBLE : View.GONE);
    }
}
