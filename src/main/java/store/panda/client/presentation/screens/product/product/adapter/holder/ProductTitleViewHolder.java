/*
 * Binds the product header row. It shows an image pager with a "current/total" counter, one label
 * that is either a for-points badge or a discount percentage, a promo countdown, the title, and
 * the rating and order counts. The constructor binds the views, and bind must be called on each
 * reuse. bind fills the image adapter, replaces the pager's page listener, and then calls
 * selectImageByKey, bindTimer and bindRating. bindTimer is public and static, so it can fill any
 * TextView from a Product.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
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

import store.panda.client.R;
import store.panda.client.data.model.Product;
import store.panda.client.presentation.contract.ContactInfo;
import store.panda.client.presentation.screens.product.product.adapter.ImagePagerAdapter;
import store.panda.client.presentation.screens.product.product.adapter.ProductTitleEntity;
import store.panda.client.presentation.screens.product.product.adapter.ProductVariantView;
import store.panda.client.presentation.util.PriceFormatter;

public class ProductTitleViewHolder extends RecyclerView.ViewHolder {

    /**
     * These view fields are filled by ButterKnife.bind in the constructor. They stay non-private
     * because ProductTitleViewHolder_ViewBinding assigns them directly.
     */
    @BindView(R.id.viewPagerProductImage) ViewPager viewPagerProductImage;
    @BindView(R.id.textViewProductImagesCount) AppCompatTextView textViewProductImagesCount;
    @BindView(R.id.textViewTimer) TextView textViewTimer;
    @BindView(R.id.textViewDiscount) TextView textViewDiscount;
    @BindView(R.id.viewReviewsPanel) View viewReviewsPanel;
    @BindView(R.id.appCompatTextViewProductTitle) TextView appCompatTextViewProductTitle;
    @BindView(R.id.appCompatTextViewProductRating) TextView appCompatTextViewProductRating;
    @BindView(R.id.appCompatRatingBarProductRating) RatingBar appCompatRatingBarProductRating;
    @BindView(R.id.appCompatTextViewProductOrders) TextView textViewOrderCount;

    /**
     * Handed to the image adapter on every bind as its image click listener.
     */
    private final ProductVariantView listener;
    private final ImagePagerAdapter imagesAdapter;
    /**
     * Keeps the last listener added so the next bind can remove it. Without that, each rebind
     * would stack another counter-updating listener on the same pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Matches "key=" followed by everything up to the next '&' or the end of the string.
     */
    private final Pattern keyPattern;

    public ProductTitleViewHolder(View itemView, ProductVariantView listener) {
        super(itemView);
        // Must run before any bound view field is read.
        ButterKnife.bind(this, itemView);
        imagesAdapter = new ImagePagerAdapter(itemView.getContext());
        keyPattern = Pattern.compile("key\\=([^&]+)");
        this.listener = listener;
    }

    public void bind(ProductTitleEntity productTitleEntity) {
        // The adapter is refilled on every bind, so the image count below reflects the current
        // product.
        imagesAdapter.setImages(productTitleEntity.getProduct().getExtraImages());
        imagesAdapter.setOnImageClickListener(listener);

        if (imagesAdapter.getCount() != 0) {
            textViewProductImagesCount.setVisibility(View.VISIBLE);
            // The counter starts at the first image. If selectImageByKey later moves the pager,
            // onPageSelected rewrites the counter.
            textViewProductImagesCount.setText(String.format(Locale.getDefault(), "%d/%d", 1, imagesAdapter.getCount()));

            // Detaches the listener from the previous bind before a new one is made for this
            // product.
            viewPagerProductImage.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Positions are zero-based, so position 2 of 5 images shows "3/5".
                    textViewProductImagesCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, imagesAdapter.getCount()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
            viewPagerProductImage.addOnPageChangeListener(pageChangeListener);
            // The adapter is attached after the listener so that later page changes update the
            // counter.
            viewPagerProductImage.setAdapter(imagesAdapter);

            // Runs only after setAdapter, because selecting a page needs the pages to exist.
            selectImageByKey(productTitleEntity.getProductParams());
        } else textViewProductImagesCount.setVisibility(View.GONE);

        // The for-points badge takes precedence. A discount label appears only for products not
        // sold for points.
        if (productTitleEntity.getProduct().isProductForPoints()) {
            textViewDiscount.setVisibility(View.VISIBLE);
            textViewDiscount.setText(itemView.getContext().getString(R.string.product_for_points_in_product));
            textViewDiscount.setBackgroundResource(R.drawable.bg_darksky_blue_two);
        } else if (productTitleEntity.getProduct().getDiscount() != 0) {
            textViewDiscount.setVisibility(View.VISIBLE);
            // A discount of 15 is shown as "15 %".
            final String discount = productTitleEntity.getProduct().getDiscount() + " %";
            textViewDiscount.setText(discount);
            textViewDiscount.setBackgroundResource(R.drawable.bg_tangerine);
        } else textViewDiscount.setVisibility(View.GONE);

        bindTimer(itemView.getContext(), productTitleEntity.getProduct(), textViewTimer);

        // The counter and discount label are shifted by one of two margins, depending on whether a
        // promo, and so the timer, is present.
        if (productTitleEntity.getProduct().getExpiredPromo() != null) {
            ((ConstraintLayout.LayoutParams) textViewProductImagesCount.getLayoutParams()).bottomMargin = itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.product_label_margin_with_expired_promo);
            ((ConstraintLayout.LayoutParams) textViewDiscount.getLayoutParams()).bottomMargin = itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.product_label_margin_with_expired_promo);
        } else {
            ((ConstraintLayout.LayoutParams) textViewProductImagesCount.getLayoutParams()).bottomMargin = itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.product_label_margin_without_expired_promo);
            ((ConstraintLayout.LayoutParams) textViewDiscount.getLayoutParams()).bottomMargin = itemView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.product_label_margin_without_expired_promo);
        }
        appCompatTextViewProductTitle.setText(productTitleEntity.getProduct().getTitle());
        bindRating(productTitleEntity.getProduct());
    }

    private void bindRating(Product product) {
        // The rating bar and review text appear only with at least one review. The plural resource
        // receives the count twice: once to pick the form (1 vs 5) and once as the number shown.
        final int reviewsCount = product.getReviewsCount();
        final boolean isRatingEnabled = reviewsCount > 0;
        if (isRatingEnabled) {
            appCompatRatingBarProductRating.setRating(product.getRating());
            appCompatTextViewProductRating.setText(itemView.getResources()
                    .getQuantityString(R.plurals.review_plurals, reviewsCount, reviewsCount));
        }
        appCompatRatingBarProductRating.setVisibility(isRatingEnabled ? View.VISIBLE : View.GONE);
        appCompatTextViewProductRating.setVisibility(isRatingEnabled ? View.VISIBLE : View.GONE);

        // The order count is hidden when zero or negative, and otherwise shown through a plural
        // string.
        if (product.getOrdersCount() > 0) {
            textViewOrderCount.setVisibility(View.VISIBLE);
            textViewOrderCount.setText(itemView.getContext().getResources()
                    .getQuantityString(R.plurals.orders_amount_plurals, product.getOrdersCount(), product.getOrdersCount()));
        } else {
            textViewOrderCount.setVisibility(View.GONE);
        }
    }

    // Scrolls the pager to the first image whose URL contains the "key=..." part of the params' URL.
    private void selectImageByKey(ContactInfo productParams) {
        // Images are read before the null check, and the list may still be null, which the loop
        // guards against.
        List<String> imagesUrlList = imagesAdapter.getImages();
        if(productParams == null) return;
        String phoneUrl = productParams.getPhone();
        if (!TextUtils.isEmpty(phoneUrl)) {
            final Matcher matcher = keyPattern.matcher(phoneUrl);
            String key = null;
            // group(0) is the whole match, so the prefix is kept. For "...?key=ab12&s=1" the key
            // is "key=ab12", and an image URL must contain that full text.
            if(matcher.find()) key = matcher.group(0);

            if (imagesUrlList != null) {
                if (!TextUtils.isEmpty(key)) {
                    int imagesListSize = imagesUrlList.size();
                    for (int i = 0; i < imagesListSize; i++) {
                        // The first image whose URL contains the key wins. If none matches, the
                        // pager stays where it is.
                        if (imagesUrlList.get(i).contains(key)) {
                            viewPagerProductImage.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a countdown for a product with a promo and hides the view otherwise.
     */
    public static void bindTimer(Context context, Product productDetails, TextView textViewTimer) {
        if (productDetails.getExpiredPromo() != null) {
            textViewTimer.setVisibility(View.VISIBLE);
            // Seconds elapsed since the promo data's starting point: the current epoch seconds
            // minus getInitSince.
            long timeZoneOffset = System.currentTimeMillis() / 1000 - productDetails.getExpiredPromo().getInitSince();
            // The remaining time is the server's seconds left minus the elapsed time. With
            // initSince 1000, now 1600 and secondsLeft 3600, 3600 - 600 = 3000 seconds remain.
            long timeLeft = productDetails.getExpiredPromo().getSecondsLeft() - timeZoneOffset;

            // At zero or below, the expired text replaces the promo title and timer.
            if (timeLeft > 0) {
                textViewTimer.setText(productDetails.getExpiredPromo().getTitle() + " "
                    + PriceFormatter.formatPromoTimer(context, timeLeft));
            } else textViewTimer.setText(context.getString(R.string.product_promo_time_expired));

        } else {
            textViewTimer.setVisibility(View.GONE);
        }
    }
}
