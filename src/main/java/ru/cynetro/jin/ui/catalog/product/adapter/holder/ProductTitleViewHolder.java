/*
 * Fills the top section of the product screen: an image pager with a "current/total" counter, a
 * discount or for-points badge, a promo countdown, the title, and the rating with its review
 * count. bindProduct fills the reusable ProductImagesAdapter and replaces the page listener that
 * keeps the counter in sync. It then sets the adapter and moves to the image whose URL contains
 * the "key=" part of the ProductParams image. The bottom margins of the labels depend on whether
 * an expired promo exists. showPromoTimer is static and receives its views as arguments, so it
 * needs no holder instance.
 */
package ru.cynetro.jin.ui.catalog.product.adapter.holder;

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
import ru.cynetro.jin.ui.catalog.product.ProductImagesAdapter;
import ru.cynetro.jin.ui.catalog.product.adapter.ProductAdapter.OnProductInfoClickListener;
import ru.cynetro.jin.ui.catalog.product.adapter.item.ProductTitleItem;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class ProductTitleViewHolder extends BaseViewHolder {

    /**
     * Created once per holder and refilled on each bind, so the pager can keep the same adapter
     * instance.
     */
    private final ProductImagesAdapter imagesAdapter;
    /**
     * Compiled once per holder. Group 0 of a match includes the "key=" prefix and stops before the
     * next '&': "a?key=abc&w=2" gives "key=abc".
     */
    private final Pattern keyPattern;
    private final OnProductInfoClickListener productInfoClickListener;
    /**
     * The listener added by the latest bind is kept so that the next bind can remove it before
     * adding its own.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @BindView(R.id.appCompatTextViewProductTitle)
    TextView appCompatTextViewProductTitle;

    @BindView(R.id.appCompatRatingBarProductRating)
    RatingBar appCompatRatingBarProductRating;

    @BindView(R.id.appCompatTextViewProductRating)
    TextView appCompatTextViewProductRating;

    @BindView(R.id.viewPagerProductImage)
    ViewPager viewPagerProductImage;

    @BindView(R.id.textViewProductImagesCount)
    AppCompatTextView textViewProductImagesCount;

    @BindView(R.id.textViewTimer)
    TextView textViewTimer;

    @BindView(R.id.textViewDiscount)
    TextView textViewDiscount;

    @BindView(R.id.viewReviewsPanel)
    View viewReviewsPanel;

    public ProductTitleViewHolder(View itemView, final OnProductInfoClickListener onProductInfoClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The adapter needs the item view's context, so it can only be created after super has
        // stored itemView.
        imagesAdapter = new ProductImagesAdapter(itemView.getContext());
        keyPattern = Pattern.compile("key\\=([^&]+)");
        this.productInfoClickListener = onProductInfoClickListener;

    }

    @Override
    public void bind(Object item) {
        bindProduct((ProductTitleItem) item);
    }

    public void bindProduct(ProductTitleItem productTitleItem) {
        imagesAdapter.setImages(productTitleItem.getProduct().getExtraImages());
        imagesAdapter.setOnProductInfoClickListener(productInfoClickListener);

        // The counter starts at the first page: with 4 images it reads "1/4" until the user
        // swipes.
        if (imagesAdapter.getCount() != 0) {
            textViewProductImagesCount.setVisibility(View.VISIBLE);
            textViewProductImagesCount.setText(String.format(Locale.getDefault(), "%d/%d", 1, imagesAdapter.getCount()));

            // Removing the old listener keeps only one listener per pager. Without this step, each
            // rebind would add another listener, and they would all keep rewriting the counter.
            if (pageChangeListener != null) {
                viewPagerProductImage.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions start at zero, so position 1 of 4 images shows "2/4". The total is
                    // read from the adapter each time, so it follows the current image list.
                    textViewProductImagesCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, imagesAdapter.getCount()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            viewPagerProductImage.addOnPageChangeListener(pageChangeListener);

            // The adapter is set before scrollToImage because ViewPager ignores setCurrentItem
            // while it has no adapter or no pages.
            viewPagerProductImage.setAdapter(imagesAdapter);

            scrollToImage(productTitleItem.getProductParams());

        } else {
            // With no images only the counter is hidden; a listener added by an earlier bind stays
            // attached to the pager.
            textViewProductImagesCount.setVisibility(View.GONE);
        }

        // A for-points product always shows the points badge, even if it also has a discount.
        // Otherwise a non-zero discount such as 15 shows as "15 %" with a different background,
        // and zero hides the badge.
        if (productTitleItem.getProduct().isProductForPoints()) {
            textViewDiscount.setVisibility(View.VISIBLE);
            textViewDiscount.setText(itemView.getContext().getString(R.string.product_for_points_in_product));
            textViewDiscount.setBackgroundResource(R.drawable.bg_darksky_blue_two);
        } else {
            if (productTitleItem.getProduct().getDiscount() != 0) {
                textViewDiscount.setVisibility(View.VISIBLE);
                String discount = productTitleItem.getProduct().getDiscount() + " %";
                textViewDiscount.setText(discount);
                textViewDiscount.setBackgroundResource(R.drawable.bg_tangerine);
            } else {
                textViewDiscount.setVisibility(View.GONE);
            }
        }

        // The countdown uses the same product and is visible only when the product has an
        // expired-promo object.
        showPromoTimer(itemView.getContext(), productTitleItem.getProduct(), textViewTimer);

        // Both the counter and the badge get the with-promo margin when an expired promo exists
        // and the without-promo margin otherwise. Setting a value in both branches resets any
        // margin left by the previous bind.
        if (productTitleItem.getProduct().getExpiredPromo() != null) {
            ((ConstraintLayout.LayoutParams) textViewProductImagesCount.getLayoutParams()).bottomMargin =
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_label_margin_with_expired_promo);
            ((ConstraintLayout.LayoutParams) textViewDiscount.getLayoutParams()).bottomMargin =
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_label_margin_with_expired_promo);
        } else {
            ((ConstraintLayout.LayoutParams) textViewProductImagesCount.getLayoutParams()).bottomMargin =
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_label_margin_without_expired_promo);
            ((ConstraintLayout.LayoutParams) textViewDiscount.getLayoutParams()).bottomMargin =
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.product_label_margin_without_expired_promo);
        }
        appCompatTextViewProductTitle.setText(productTitleItem.getProduct().getTitle());

        bindRating(productTitleItem.getProduct());
    }

    /**
     * Rating bar and review text are shown only when there is at least one review. With zero
     * reviews both are hidden, and their old values are not overwritten, but they are not visible.
     */
    private void bindRating(Product product) {
        int numberOfReviews = product.getReviewsCount();
        boolean showRating = numberOfReviews > 0;
        if (showRating) {
            appCompatRatingBarProductRating.setRating(product.getRating());
            // The review count both chooses the plural form and fills its number, so 1 review and
            // 5 reviews can use different wordings.
            String reviewsText = itemView.getResources().getQuantityString(
                    R.plurals.review_plurals,
                    numberOfReviews,
                    numberOfReviews);
            appCompatTextViewProductRating.setText(reviewsText);
        }
        appCompatRatingBarProductRating.setVisibility(showRating ? View.VISIBLE : View.GONE);
        appCompatTextViewProductRating.setVisibility(showRating ? View.VISIBLE : View.GONE);
    }

    // Shows the image whose URL contains the "key=..." part of the product params
    private void scrollToImage(ProductActivity.ProductParams productParams) {

        // Images are read back from the adapter, so this must run after setImages in bindProduct.
        List<String> images = imagesAdapter.getImages();

        // Missing params, an empty image, no "key=" match or no images all leave the pager on its
        // current page.
        if (productParams == null) {
            return;
        }

        String image = productParams.getImage();

        if (TextUtils.isEmpty(image)) {
            return;
        }

        Matcher matcher = keyPattern.matcher(image);
        String query = null;

        if (matcher.find()) {
            // Group 0 is the whole match with its prefix, for example "key=abc". The image URLs
            // are therefore searched for the prefixed text.
            query = matcher.group(0);
        }

        if (images == null || TextUtils.isEmpty(query)) {
            return;
        }

        int imageSize = images.size();

        // The first image that contains the query wins. With images "x?key=aa" and "x?key=abc" and
        // the query "key=abc", the pager moves to index 1. The check is a plain substring test.
        for (int i = 0; i < imageSize; i++) {
            if (images.get(i).contains(query)) {
                viewPagerProductImage.setCurrentItem(i);
                return;
            }
        }
    }

    /**
     * Renders a one-time countdown into any TextView. While time remains it shows the promo title
     * and the formatted time left; once time runs out it shows the expired string. Nothing here
     * refreshes the text as time passes.
     */
    public static void showPromoTimer(Context context, Product product, TextView textViewTimer) {
        if (product.getExpiredPromo() != null) {
            textViewTimer.setVisibility(View.VISIBLE);
            // Seconds left minus the seconds passed since the promo data was received
            long secondsLeft = product.getExpiredPromo().getSecondsLeft() - (System.currentTimeMillis() / 1000 - product.getExpiredPromo().getInitSince());
            // Worked case: 3600 seconds left, received 600 seconds ago, gives 3000, which is
            // shown. A result of zero or below counts as expired.
            if (secondsLeft > 0) {
                textViewTimer.setText(product.getExpiredPromo().getTitle() + " " + PriceFormatter.formatTimeLeft(context, secondsLeft));
            } else {
                textViewTimer.setText(context.getString(R.string.product_promo_time_expired));
            }
        } else {
            // Products without an expired promo hide the timer, so a recycled view does not show
            // another product's countdown.
            textViewTimer.setVisibility(View.GONE);
        }
    }
}
