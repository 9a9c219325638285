/*
 * Screen for writing a new review or editing an existing one; the mode extra set by the two
 * createStartIntent overloads decides which. onCreate reads the ReviewEntity, the mode and the
 * forced-delivery flag from the intent and gives the entity to the presenter through bindProduct.
 * The CreateReviewView callbacks here then show the skeleton, the product info, errors or the
 * result. Adding a photo runs a storage-permission request, then the gallery for a result, then
 * presenter.addPhotos. On success the review becomes the activity result and a thanks sheet
 * appears; dismissing it finishes the activity and can open My Reviews first.
 */
package store.panda.client.presentation.screens.reviews.createreview;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscription;

import java.io.File;
import java.util.Arrays;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import store.panda.client.R;
import store.panda.client.data.model.Review;
import store.panda.client.data.remote.request.ReviewSubmitRequest;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.gallery.GalleryActivity;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;
import store.panda.client.presentation.screens.reviews.myreviews.MyReviewsActivity;
import store.panda.client.presentation.screens.reviews.thanksforreview.OnWidgetDismissListener;
import store.panda.client.presentation.screens.reviews.thanksforreview.ThanksForReviewBottomSheetFragment;
import store.panda.client.presentation.util.DialogUtils;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.AvaView;
import store.panda.client.presentation.views.photo.PhotosBlock;

public class CreateReviewActivity extends BaseDaggerActivity implements CreateReviewView, OnWidgetDismissListener, PhotosBlock.OnPhotoAddClickListener {

    /**
     * Key under which showSuccessState(Review) stores the saved review in the result intent for
     * the caller.
     */
    public static final String EXTRA_REVIEW_RESULT = "review_result";

    private static final String EXTRA_REVIEW_ENTITY = "productId";
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_FORCED_STATUS = "forced_status";
    private static final String EXTRA_SHOULD_OPEN_MY_REVIEWS_SCREEN = "should_open_my_reviews_screen";
    /**
     * Matched in onActivityResult to recognise the result coming back from the gallery.
     */
    private static final int REQUEST_CODE_IMAGE = 555;

    @BindView(R.id.contentView)
    View contentView;

    @BindView(R.id.skeletonView)
    View skeletonView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ratingBarCreateReview)
    MaterialRatingBar ratingBarCreateReview;

    @BindView(R.id.editTextCreateReviewComment)
    EditText editTextCreateReviewComment;

    @BindView(R.id.buttonCreateReviewSend)
    Button buttonCreateReviewSend;

    @BindView(R.id.viewRootCreateReview)
    ViewGroup viewRootCreateReview;

    @BindView(R.id.avaViewReviewsImage)
    AvaView avaView;

    @BindView(R.id.textViewReviewsName)
    TextView textViewContentTitle;

    @BindView(R.id.photoBlockReview)
    PhotosBlock photoBlockReview;

    @BindView(R.id.ratingBarDelivery)
    MaterialRatingBar ratingBarDelivery;

    @BindView(R.id.ratingBarDescription)
    MaterialRatingBar ratingBarDescription;

    CreateReviewPresenter createReviewPresenter;

    RxPermissions rxPermissions;

    private ProgressDialog progressDialog;
    private SkeletonScreen skeletonScreen;
    private Subscription permissionSubscription;
    private ReviewEntity reviewEntity;
    // 0 creates a new review, 1 edits an existing one
    private int mode = 0;
    /**
     * Holds the text read from the comment field the last time the send button was pressed.
     */
    private String comment;
    /**
     * Sent as setForceDelivered in the submit request; it is false unless the create start intent
     * set it.
     */
    private boolean forcedStatus;

    /**
     * Create-mode intent: EXTRA_MODE is not put, so onCreate falls back to 0. The analytics event
     * fires when the intent is built, not when the activity starts, and reviewEntity must be
     * non-null for getOrderId.
     */
    public static Intent createStartIntent(final Context context, final ReviewEntity reviewEntity,
                                           final boolean forcedStatus, final boolean openMyReviewScreenAfterReview) {
        Analytics.trackEventWithVarargs(AnalyticsAction.TRANSITION_TO_CREATE_REVIEW, new Parameter("order_id", reviewEntity.getOrderId()));

        final Intent intent = new Intent(context, CreateReviewActivity.class);
        intent.putExtra(EXTRA_REVIEW_ENTITY, reviewEntity);
        intent.putExtra(EXTRA_FORCED_STATUS, forcedStatus);
        intent.putExtra(EXTRA_SHOULD_OPEN_MY_REVIEWS_SCREEN, openMyReviewScreenAfterReview);
        return intent;
    }

    /**
     * Edit-mode intent: mode 1 and an entity rebuilt from the review, which keeps the Review
     * itself so bindUI can use its id as the target. The forced-status and My Reviews extras are
     * not put, so both read as false.
     */
    public static Intent createStartIntent(final Context context, final Review review) {
        Analytics.trackEventWithVarargs(AnalyticsAction.TRANSITION_TO_EDIT_REVIEW, new Parameter("review_id", review.getId()));

        final Intent intent = new Intent(context, CreateReviewActivity.class);
        intent.putExtra(EXTRA_MODE, 1);
        intent.putExtra(EXTRA_REVIEW_ENTITY, new ReviewEntity.ReviewEntityBuilder()
                .setProductId(review.getProductId())
                .setProductImage(review.getProductImage())
                .setProductTitle(review.getProductName())
                .setRating(review.getRating())
                .setReview(review)
                .build());

        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_review);
        // Views are bound and the presenter is injected and attached before bindProduct, so any
        // view callback the presenter makes finds bound views.
        ButterKnife.bind(this);
        activityComponent().inject(this);
        createReviewPresenter.attachView(this);

        // Every later step needs this entity; both createStartIntent overloads put it.
        reviewEntity = getIntent().getExtras().getParcelable(EXTRA_REVIEW_ENTITY);
        mode = getIntent().getIntExtra(EXTRA_MODE, 0);
        forcedStatus = getIntent().getBooleanExtra(EXTRA_FORCED_STATUS, false);

        photoBlockReview.setOnPhotoAddClickListener(this);

        // Created once here and then shown and dismissed by showProgressDialog and
        // hideProgressDialog.
        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        UiUtils.setupCloseNavigation(this, toolbar);

        createReviewPresenter.bindProduct(reviewEntity);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null until checkPermission has run at least once.
        if (permissionSubscription != null) {
            permissionSubscription.unsubscribe();
        }
        createReviewPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_CODE_IMAGE is handled; other results, such as a cancelled
        // gallery, are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_IMAGE) {
            final String[] images = data.getStringArrayExtra("selected_images");
            // Passes the count of photos already in the block along with the new paths.
            createReviewPresenter.addPhotos(Arrays.asList(images), photoBlockReview.getPhotoCount());
        }
    }

    @Override
    public void onPhotoAddClick() {
        // Passes the current photo count, the same value that checkPermission and
        // showImageSourceDialog take.
        createReviewPresenter.requestPhotoPermission(photoBlockReview.getPhotoCount());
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
    public void showCreateReviewError(String message) {
        UiUtils.showSnackbar(viewRootCreateReview, message);
    }

    @Override
    public void showInitReviewError(final String message, final ReviewEntity reviewEntity) {
        // The snackbar stays up until acted on, and its retry calls initReview with the same
        // entity, so a failed load can be retried without leaving the screen.
        UiUtils.showSnackbarWithRetry(viewRootCreateReview, message, v -> createReviewPresenter.initReview(reviewEntity), Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public void showParametersError() {
        UiUtils.showSnackbar(viewRootCreateReview, getString(R.string.create_review_parameters_error));
    }

    @Override
    public void showSuccessState() {
        // No-argument variant: it reveals the form and hides the skeleton, which is null if
        // showPendingState never ran.
        contentView.setVisibility(View.VISIBLE);
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboard(this);
    }

    @Override
    public void showPendingState() {
        // The form stays hidden while a shimmer skeleton built from view_create_review_skeleton
        // covers skeletonView.
        contentView.setVisibility(View.GONE);
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
        // The earlier skeletonScreen gets hide() before the field is overwritten, because after that
        // the old instance is no longer reachable.
        skeletonScreen = Skeleton.bind(skeletonView)
                .load(R.layout.view_create_review_skeleton)
                .shimmer(true)
                .color(R.color.white)
                .angle(0)
                .show();
    }

    @Override
    public void checkPermission(final int currentPhotoCount) {
        // Only the latest subscription is kept: a later call overwrites the field, and onDestroy
        // unsubscribes that one. The granted flag and the photo count both go to
        // onImageSourceResult.
        permissionSubscription = rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(aBoolean -> createReviewPresenter.onImageSourceResult(aBoolean, currentPhotoCount));
    }

    @Override
    public void showImageSourceDialog(final int currentPhotoCount) {
        // The gallery receives the current photo count, and its OK result comes back to
        // onActivityResult under REQUEST_CODE_IMAGE.
        startActivityForResult(GalleryActivity.createStartIntent(this, currentPhotoCount, getString(R.string.gallery_title)), REQUEST_CODE_IMAGE);
    }

    @Override
    public void showPickPhotoUnavailableError() {
        // Stays up until tapped; its OK action calls presenter.requestPermissions.
        Snackbar.make(viewRootCreateReview, R.string.create_review_permission, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.dialog_action_ok, view -> createReviewPresenter.requestPermissions())
                .show();
    }

    @Override
    public void showPermissionRequestScreen() {
        // Opens the system settings page for this app's package so the user can grant the
        // permission by hand.
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void addPhoto(final String path) {
        // The presenter supplies local file paths, which are turned into file URIs for the photo
        // block.
        final Uri uri = Uri.fromFile(new File(path));
        photoBlockReview.addPhoto(uri);
        Analytics.trackEventWithVarargs(AnalyticsAction.REVIEW_ADD_PHOTO);
    }

    @Override
    public void showSuccessState(final Review review) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_REVIEW_RESULT, review);
        // The result is set before the thanks sheet shows, so it is already in place when
        // onWidgetDismiss finishes the activity.
        setResult(Activity.RESULT_OK, intent);

        // The mode picks the analytics action, and both actions carry the saved review's id.
        if (mode == 1) {
            Analytics.trackEventWithVarargs(AnalyticsAction.ACTION_EDIT_REVIEW, new Parameter("review_id", review.getId()));
        } else {
            Analytics.trackEventWithVarargs(AnalyticsAction.ACTION_CREATE_REVIEW, new Parameter("review_id", review.getId()));
        }

        ThanksForReviewBottomSheetFragment.newInstance().show(getSupportFragmentManager(), "ThanksForReviewBottomSheetFragment");
    }

    @Override
    public void bindUI(final ReviewEntity reviewEntity) {
        // The mode is captured once when bindUI runs, and the click handler below reuses that
        // value.
        final boolean isCreate = mode == 0;
        buttonCreateReviewSend.setText(isCreate ? R.string.create_review_send_button : R.string.create_review_send_button_edit);

        buttonCreateReviewSend.setOnClickListener(view -> {
            comment = editTextCreateReviewComment.getText().toString();
            // Create mode targets the product id; edit mode targets the existing review's id,
            // which relies on the Review kept in the entity by the edit start intent.
            final String targetId = isCreate ? reviewEntity.getProductId() : reviewEntity.getReview().getId();
            // Star ratings are rounded up to whole numbers, so 3.5 becomes 4 and 4.0 stays 4. The
            // product id is sent only when creating, and the photo names are read from the block
            // at click time.
            createReviewPresenter.submitReview(isCreate, targetId,
                    new ReviewSubmitRequest.ReviewSubmitRequestBuilder()
                            .setComment(comment)
                            .setPhotos(photoBlockReview.getPhotoNames())
                            .setOrderId(reviewEntity.getOrderId())
                            .setProductId(isCreate ? reviewEntity.getProductId() : null)
                            .setRating((int) Math.ceil(ratingBarCreateReview.getRating()))
                            .setDeliveryRating((int) Math.ceil(ratingBarDelivery.getRating()))
                            .setDescriptionRating((int) Math.ceil(ratingBarDescription.getRating()))
                            .setForceDelivered(forcedStatus)
                            .build());
        });
    }

    @Override
    public void showProductInfo(final ReviewEntity reviewEntity, final String date) {
        avaView.loadRoundedImage(reviewEntity.getProductImage());
        textViewContentTitle.setText(reviewEntity.getProductTitle());
        ratingBarCreateReview.setRating(reviewEntity.getRating());
        // Each rating bar forwards changes to a different presenter method; this one calls
        // onScreenTouched.
        ratingBarCreateReview.setOnRatingChangeListener((ratingBar, rating) -> createReviewPresenter.onScreenTouched());

        final Review review = reviewEntity.getReview();
        // Only an edit entity carries a Review. In that case the text, the photos and the two
        // extra ratings are prefilled, and the delivery and description bars get change listeners,
        // which they never receive in create mode.
        if (review != null) {
            editTextCreateReviewComment.setText(review.getReview());
            // Existing photos go both to the presenter and into the photo block.
            createReviewPresenter.uploadPhotos(review.getPhotos());
            photoBlockReview.addPhotos(review.getPhotos());
            ratingBarDelivery.setRating(review.getRatingOfDelivery());
            ratingBarDelivery.setOnRatingChangeListener((ratingBar, rating) -> createReviewPresenter.onFocusChanged());
            ratingBarDescription.setRating(review.getRatingOfDescription());
            ratingBarDescription.setOnRatingChangeListener((ratingBar, rating) -> createReviewPresenter.onEditorAction());
        }
    }

    @Override
    public void setUpUploadManager(final PhotoUploadManager photoUploadManager, final int maxPhotoCount) {
        // Connects the photo block to the presenter's upload manager together with its photo
        // limit.
        photoBlockReview.bind(photoUploadManager, maxPhotoCount);
    }

    @Override
    public void onWidgetDismiss() {
        // Reads the flag straight from the intent; only the create start intent can set it to
        // true.
        if (getIntent().getBooleanExtra(EXTRA_SHOULD_OPEN_MY_REVIEWS_SCREEN, false)) {
            startActivity(MyReviewsActivity.createStartIntent(this));
        }
        // Finishes in both cases, which delivers the result set in showSuccessState.
        finish();
    }

}
