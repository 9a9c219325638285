/*
 * Shows one review handed over in the start intent: a toolbar title, the review item view with a
 * link to its product, and photo taps that open a full-screen viewer at the tapped picture.
 * Opening a product goes through the presenter, which calls back showProductScreen here. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package store.panda.client.presentation.screens.reviews.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.data.model.Review;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.model.ProductScreenData;
import store.panda.client.presentation.util.ToolbarUtils;
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity;
import store.panda.client.presentation.screens.product.product.screen.ProductActivity;
import store.panda.client.presentation.views.photo.holder.PhotosViewHolder;

public class ShowShowReviewActivity extends BaseDaggerActivity implements
        ReviewClickListener,
        ShowReviewView,
        PhotosViewHolder.PhotoClickListener {

    public static final String EXTRA_REVIEW = "ru.cynetro.jin.EXTRA.review";

    /**
     * onCreate reads the review back from this extra, so start the screen through this intent.
     */
    public static Intent createStartIntent(Context context, Review data){
        Intent intent = new Intent(context, ShowShowReviewActivity.class);
        intent.putExtra(EXTRA_REVIEW, data);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewRootReview)
    ViewGroup viewRootReview;

    @Inject
    ShowReviewPresenter showReviewPresenter;

    private Review review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        activityComponent().inject(this);
        // Injection above must come first, or the presenter field is still null here.
        showReviewPresenter.attachView(this);

        /* UI Init */
        review = (Review) getIntent().getExtras().getParcelable(EXTRA_REVIEW);

        // The user's own review gets the fixed title; any other review shows the product name.
        toolbar.setTitle(review.isCurrentUserReview() ? getString(R.string.review_title_my) : review.getProductName());
        ToolbarUtils.setupToolbar((Activity) this, toolbar);

        ReviewItemView reviewView = new ReviewItemView(findViewById(R.id.viewRootReviewItem), this);
        reviewView.bind(review, false, true);
        reviewView.setOnProductClickListener(view -> {
            // Products without an id cannot be opened
            if (!TextUtils.isEmpty(review.getProductId())) {
                // Id and image go to the presenter, which sends them back to showProductScreen.
                showReviewPresenter.openProductScreen(new ProductScreenData.Builder()
                        .productId(review.getProductId())
                        .productImage(review.getProductImage())
                        .build());
            }
        });
    }


    @Override
    public void onPhotoClick(String url) {
        // The viewer opens at the tapped url's position, e.g. index 1 for the second of three
        // photos; a url not in the list gives -1.
        List<String> photos = review.getPhotos();
        startActivity(FullscreenImageViewActivity.createStartIntent(this, photos, photos.indexOf(url)));
    }

    @Override
    public void onOpenProductClick(ProductScreenData productScreenData) {
        showReviewPresenter.openProductScreen(productScreenData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        showReviewPresenter.detachView();
    }


    @Override
    public void showProductScreen(ProductScreenData data) {
        startActivity(ProductActivity.createStartIntent(this, data));
    }


    /**
     * Taps on the review itself do nothing on this screen.
     */
    @Override
    public void onReviewClick(Review review) {

    }

    @Override
    public void onPhotoReviewClick(String url, List<String> urls) {
        // Same as onPhotoClick, but the list comes from the caller rather than from this review's
        // photos.
        startActivity(FullscreenImageViewActivity.createStartIntent(this, urls, urls.indexOf(url)));
    }

    @Override
    public void onClosePhotoClick(String data) {

    }

}
