/*
 * Fills the header row of a product page: an image pager with a current/total counter, a points or
 * discount label, a promo countdown, the title, and the review and order counts. bindItem does the
 * work. It calls selectImageByKey to open the pager at the image that matches the product params,
 * bindPromoTimer for the timer and bindReviews for the counts. The images adapter, the compiled
 * key pattern and the current page listener last for the life of the holder and are reused on
 * every bind. For that reason each visibility branch below sets its views both ways, so a reused
 * holder keeps no leftover state.
 */
package ru.cynetro.jin.ui.catalog.productv2.adapter.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.cynetro.jin.data.model.Product;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.catalog.productv2.ProductImagesPagerAdapter;
import ru.cynetro.jin.ui.catalog.productv2.adapter.item.ProductTitleItem;
import ru.cynetro.jin.ui.catalog.productv2.adapter.ProductInfoClickListener;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class ProductTitleViewHolder extends BaseViewHolder {

    /**
     * One adapter per holder; bindItem swaps its images instead of building a new adapter.
     */
    private final ProductImagesPagerAdapter productImagesAdapter;
    private final ProductInfoClickListener productInfoClickListener;
    /**
     * Compiled once here; it matches "key=" followed by one or more characters up to the next '&'.
     */
    private final Pattern keyPattern;
    /**
     * The listener now attached to the pager, kept so the next bind can detach it before adding a
     * new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @BindView(R.id.appCompatRatingBarProductRating) RatingBar appCompatRatingBarProductRating;
    @BindView(R.id.appCompatTextViewProductRating) TextView appCompatTextViewProductRating;
    @BindView(R.id.appCompatTextViewProductTitle) TextView appCompatTextViewProductTitle;
    @BindView(R.id.viewPagerProductImage) ViewPager viewPagerProductImage;
    @BindView(R.id.textViewProductImagesCount) AppCompatTextView textViewProductImagesCount;
    @BindView(R.id.textViewTimer) TextView textViewTimer;
    @BindView(R.id.textViewDiscount) TextView textViewDiscount;
    @BindView(R.id.viewReviewsPanel) View viewReviewsPanel;
    @BindView(R.id.appCompatTextViewProductOrders) TextView textViewOrderCount;

    public ProductTitleViewHolder(View itemView, ProductInfoClickListener onProductInfoClickListener) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        productImagesAdapter = new ProductImagesPagerAdapter(itemView.getContext());
        keyPattern = Pattern.compile("key\\=([^&]+)");

        productInfoClickListener = onProductInfoClickListener;
    }

    public void bindItem(ProductTitleItem productTitleItem) {

        productImagesAdapter.setImages(productTitleItem.getProduct().getExtraImages());
        productImagesAdapter.setProductInfoClickListener(productInfoClickListener);

        // With no images the counter is hidden, and in this bind the pager gets no new adapter or
        // listener.
        if (productImagesAdapter.getCount() != 0) {
            textViewProductImagesCount.setVisibility(View.VISIBLE);
            // Shows position 1 of the total, e.g. "1/4" for four images; onPageSelected keeps it
            // current after that.
            textViewProductImagesCount.setText(String.format(
                    Locale.getDefault(),
                    "%d/%d",
                    1,
                    productImagesAdapter.getCount()
            ));

            // The same pager is reused across binds, so the old listener is removed first;
            // otherwise listeners would pile up and every page change would run them all.
            if (pageChangeListener != null) {
                viewPagerProductImage.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position is zero-based, so the third of five images (position 2) reads
                    // "3/5".
                    textViewProductImagesCount.setText(String.format(
                            Locale.getDefault(),
                            "%d/%d",
                            position + 1,
                            productImagesAdapter.getCount()
                    ));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            // Added before the adapter is set and before selectImageByKey, so a jump to the
            // matching image also updates the counter.
            viewPagerProductImage.addOnPageChangeListener(pageChangeListener);

            viewPagerProductImage.setAdapter(productImagesAdapter);
            selectImageByKey(productTitleItem.getProductParams());
        } else {
            textViewProductImagesCount.setVisibility(View.GONE);
        }

        // A points product shows the points label whatever its discount; only otherwise is the
        // discount checked.
        if (productTitleItem.getProduct().isProductForPoints()) {
            textViewDiscount.setVisibility(View.VISIBLE);
            textViewDiscount.setText(itemView.getContext().getString(R.string.product_for_points_in_product));
            textViewDiscount.setBackgroundResource(R.drawable.bg_darksky_blue_two);
        } else {
            if (productTitleItem.getProduct().getDiscount() != 0) {
                textViewDiscount.setVisibility(View.VISIBLE);
                // E.g. a discount of 15 gives "15 %".
                String discountText = productTitleItem.getProduct().getDiscount() + " %";
                textViewDiscount.setText(discountText);
                textViewDiscount.setBackgroundResource(R.drawable.bg_tangerine);
            } else {
                textViewDiscount.setVisibility(View.GONE);
            }
        }

        bindPromoTimer(itemView.getContext(), productTitleItem.getProduct(), textViewTimer);

        // Both labels get the same bottom margin, picked by the same getExpiredPromo null check
        // that bindPromoTimer uses; the casts hold only while both views sit directly in a
        // ConstraintLayout.
        if(productTitleItem.getProduct().getExpiredPromo() != null) {
            ((ConstraintLayout.LayoutParams)textViewProductImagesCount.getLayoutParams())
                    .bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_label_margin_with_expired_promo);

            ((ConstraintLayout.LayoutParams)textViewDiscount.getLayoutParams())
                    .bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_label_margin_with_expired_promo);

        } else {
            ((ConstraintLayout.LayoutParams)textViewProductImagesCount.getLayoutParams())
                    .bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_label_margin_without_expired_promo);

            ((ConstraintLayout.LayoutParams)textViewDiscount.getLayoutParams())
                    .bottomMargin = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_label_margin_without_expired_promo);
        }

        appCompatTextViewProductTitle.setText(productTitleItem.getProduct().getTitle());

        bindReviews(productTitleItem.getProduct());
    }

    /**
     * Stars and a pluralised review count appear only when reviewsCount is above zero, and the
     * order count only when ordersCount is above zero; otherwise each is hidden.
     */
    private void bindReviews(Product product) {
        final int reviewsCount = product.getReviewsCount();
        boolean reviewsPresent = reviewsCount > 0;
        if (reviewsPresent) {
            appCompatRatingBarProductRating.setRating(product.getRating());
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            appCompatTextViewProductRating.setText(itemView.getResources().getQuantityString(R.plurals.review_plurals, reviewsCount, reviewsCount));
        }

        // Set after the branch, so a holder reused from a product with reviews hides the stale
        // rating.
        appCompatRatingBarProductRating.setVisibility(reviewsPresent ? View.VISIBLE : View.GONE);
        appCompatTextViewProductRating.setVisibility(reviewsPresent ? View.VISIBLE : View.GONE);

        if (product.getOrdersCount() > 0) {
            textViewOrderCount.setVisibility(View.VISIBLE);

            int orders = product.getOrdersCount();
            String textOrderCount =
                    itemView.getContext().getResources().getQuantityString(R.plurals.orders_amount_plurals, orders, orders);
            textViewOrderCount.setText(textOrderCount);
        } else {
            textViewOrderCount.setVisibility(View.GONE);
        }
    }

    // Shows the first image whose URL contains the "key=..." part of the params' image.
    private void selectImageByKey(ProductActivity.ProductParams productParams) {
        List<String> images = productImagesAdapter.getImages();

        // images is read before these checks but used only after them; with null params, an empty
        // image or no key match, the pager stays on its current page.
        if (productParams == null) {
            return;
        }

        String image = productParams.getImage();
        if (TextUtils.isEmpty(image)) {
            return;
        }

        final Matcher keyPatternMatcher = keyPattern.matcher(image);
        String key = null;

        if (keyPatternMatcher.find()) {
            // group(0) is the whole match including "key=": for "img?key=ab12&w=100" it gives
            // "key=ab12".
            key = keyPatternMatcher.group(0);
        }

        if (images == null || TextUtils.isEmpty(key)) {
            return;
        }

        final int imagesCount = images.size();
        // Only the first image URL that contains the key is chosen; the loop stops there.
        for (int index = 0; index < imagesCount; index++) {
            if (images.get(index).contains(key)) {
                viewPagerProductImage.setCurrentItem(index);
                break;
            }
        }
    }

    /**
     * Static and given the context and view, so it needs no holder; it hides the view when the
     * product has no expired promo.
     */
    public static void bindPromoTimer(Context context, Product product, TextView promoTimerView) {
        if (product.getExpiredPromo() != null) {

            promoTimerView.setVisibility(View.VISIBLE);

            // Seconds since the epoch, so getInitSince must be in seconds too for the subtraction
            // below to hold.
            final long now = System.currentTimeMillis() / 1000;
            // Remaining time is secondsLeft minus the time elapsed since initSince: secondsLeft
            // 3600, initSince 1000 and now 1600 give 3600 - 600 = 3000.
            final long lastTimeToExpire =
                    product.getExpiredPromo().getSecondsLeft() - (now - product.getExpiredPromo().getInitSince());

            // Zero or below means the time has run out, and the expired text replaces the title
            // and countdown.
            if (lastTimeToExpire > 0) {
                promoTimerView.setText(
                        product.getExpiredPromo().getTitle()
                                + " "
                                + PriceFormatter.format(context, lastTimeToExpire)
                );
            } else {
                promoTimerView.setText(context.getString(R.string.product_promo_time_expired));
            }
        } else {
            promoTimerView.setVisibility(View.GONE);
        }
    }

    /**
     * Casts without checking; an object of another type throws ClassCastException.
     */
    @Override
    public void bind(Object object) {
        bindItem((ProductTitleItem) object);
    }
}
