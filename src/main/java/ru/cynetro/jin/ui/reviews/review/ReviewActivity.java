/*
 * Shows a single review full screen, and lets the author delete it. onCreate inflates the layout,
 * injects the presenter and attaches to it, reads the Review and the is-mine flag from the start
 * intent, and renders the review through ReviewViewHolder. Menu, dialog and product clicks go to
 * ReviewPresenter. The presenter calls back through the ReviewView methods to show progress,
 * errors or the product screen, or to hand the review back as the result. Photo taps open the
 * fullscreen viewer at the index of the tapped photo.
 */
package ru.cynetro.jin.ui.reviews.review;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import ru.cynetro.jin.data.model.Review;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.ui.catalog.product.ProductActivity;
import ru.cynetro.jin.ui.catalog.product.ProductActivity.ProductParams;
import ru.cynetro.jin.ui.pictureviewer.FullscreenImageViewActivity;
import ru.cynetro.jin.ui.reviews.PhotosReviewViewHolder;
import ru.cynetro.jin.ui.reviews.createreview.PhotoPicker;
import ru.cynetro.jin.util.DialogUtils;
import ru.cynetro.jin.util.ViewUtils;

import store.panda.client.R;

public class ReviewActivity extends BaseDaggerActivity implements PhotosReviewViewHolder.OnPhotoClickListener, PhotoPicker.PhotoPickListener, ReviewClickListener2, ReviewView {

    /**
     * These are the intent extra keys that createStartIntent writes and onCreate reads.
     * EXTRA_REVIEW also carries the review back in the result.
     */
    public static final String EXTRA_REVIEW = "ru.cynetro.jin.EXTRA.review";
    public static final String EXTRA_IS_MINE_REVIEW = "ru.cynetro.jin.EXTRA.isMineReview";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.viewRootReview)
    ViewGroup viewRootReview;
    /**
     * This dialog is created in onCreate and shown or dismissed only when the presenter calls
     * showProgressDialog or hideProgressDialog.
     */
    ProgressDialog progressDialog;
    @Inject
    ReviewPresenter reviewPresenter;

    /**
     * This is read from the intent in onCreate. It later supplies the id to delete, the result
     * extra and the photo list.
     */
    Review review;

    /**
     * Builds the intent that onCreate expects, with both extras set.
     */
    public static Intent createStartIntent(Context context, Review review, boolean isMyReview) {
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra(ReviewActivity.EXTRA_REVIEW, review);
        intent.putExtra(ReviewActivity.EXTRA_IS_MINE_REVIEW, isMyReview);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_review);
        // Views must be bound before the toolbar is touched below.
        ButterKnife.bind(this);

        // The presenter field stays null until injection, so this must come before attachView.
        activityComponent().inject(this);

        reviewPresenter.attachView(this);

        progressDialog = DialogUtils.createProgressDialog(this, R.string.dialog_progress_message);

        // If the extra is missing the flag is false, so no delete menu is added.
        boolean isMyReview = getIntent().getBooleanExtra(EXTRA_IS_MINE_REVIEW, false);

        toolbar.setTitle(R.string.review_title);
        ViewUtils.setupToolbar(this, toolbar);

        // Only the author's own review gets the delete item. Its click is handed to the presenter,
        // and returning true marks the click as handled.
        if (isMyReview) {
            toolbar.inflateMenu(R.menu.review);
            toolbar.getMenu()
                    .findItem(R.id.review_delete)
                    .setOnMenuItemClickListener(item -> {
                        reviewPresenter.onDeleteMenuClick();
                        return true;
                    });
        }

        review = getIntent().getExtras().getParcelable(EXTRA_REVIEW);

        // This activity is passed to the holder as the listener it receives.
        final ReviewViewHolder reviewViewHolder = new ReviewViewHolder(findViewById(R.id.viewRootReviewItem), this);
        reviewViewHolder.bind(review, false, isMyReview);

        // Taps on the description are handled apart from taps on the row.
        reviewViewHolder.setDescriptionClickListener((View v) -> {
            // The product opens only when its id is non-empty, with the product image passed on.
            if (!TextUtils.isEmpty(review.getProductId())) {
                reviewPresenter.openProduct(
                        new ProductParams.ProductParamsBuilder()
                                .setProductId(review.getProductId())
                                .setImage(review.getProductImage())
                                .build());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching after super.onDestroy means the presenter stops calling back into this
        // activity once it is destroyed.
        reviewPresenter.detachView();
    }

    @Override
    public void showError(String error) {
        ViewUtils.showMessage(viewRootReview, error);
    }

    @Override
    public void returnToReviewsScreen() {
        // The review is handed back under EXTRA_REVIEW with RESULT_OK before the screen closes.
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_REVIEW, review);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showProductScreen(ProductParams productParams) {
        startActivity(ProductActivity.createStartIntent(this, productParams));
    }

    @Override
    public void showDeleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.review_delete_dialog);
        // Cancel only closes the dialog, while OK asks the presenter to delete the review by its
        // id.
        builder.setNegativeButton(R.string.dialog_action_cancel, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.dialog_action_ok, (dialog, which) -> {
            reviewPresenter.deleteReview(review.getId());
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void onPhotoClick(String photoUrl) {
        // The start index is the tapped photo's position in the review's list. For example, with
        // photos [a, b, c], tapping b opens the viewer at index 1.
        List<String> photoUrls = review.getPhotos();
        startActivity(
                FullscreenImageViewActivity.createStartIntent(
                        this,
                        photoUrls,
                        photoUrls.indexOf(photoUrl)));
    }

    @Override
    public void onClosePhotoClick(String photoPath) {

    }

    @Override
    public void onAddPhotoClick() {

    }

    @Override
    public void onReviewClick(Review review) {

    }

    @Override
    public void onOpenProductClick(ProductParams productParams) {
        reviewPresenter.openProduct(productParams);
    }

    /**
     * The list comes from the caller, so the index is taken within that same list.
     */
    @Override
    public void onPhotoReviewClick(String photoUrl, List<String> photoUrls) {
        startActivity(
                FullscreenImageViewActivity.createStartIntent(
                        this,
                        photoUrls,
                        photoUrls.indexOf(photoUrl)));
    }


}
