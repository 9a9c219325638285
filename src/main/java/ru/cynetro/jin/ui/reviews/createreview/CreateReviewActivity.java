/*
 * Screen where a user rates a product from an order, writes a comment and attaches photos, then
 * submits them through CreateReviewPresenter. onCreate binds the views, injects dependencies,
 * attaches the presenter and the photo picker delegate, reads the OrderDetails extra and asks the
 * presenter for product info, which returns through showProductInfo. The send button passes
 * product ID, whole-star rating, comment, order ID and the delegate's photos to the presenter. The
 * progress, error, permission and success callbacks below drive the screen from there. Photo
 * adding runs from onAddPhotoClick through the presenter, then a storage permission request, then
 * the delegate's source dialog, and results return through onActivityResult.
 */
package ru.cynetro.jin.ui.reviews.createreview;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions.RxPermissions;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import ru.cynetro.jin.data.model.Price;
import ru.cynetro.jin.photo.PhotoPickerDelegate;
import ru.cynetro.jin.ui.orders.details.entity.OrderDetails;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.PriceFormatter;
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.ViewUtils;
import ru.cynetro.jin.util.DialogUtils;

import rx.Subscription;

import store.panda.client.R;

public class CreateReviewActivity extends BaseDaggerActivity implements AddressListView, ProductShopReviewsPresenter.PhotoPickListener {
    /**
     * Despite the key's text, it carries the whole OrderDetails parcelable; createStartIntent and
     * onCreate must use this same key.
     */
    private final static String EXTRA_REVIEW_ENTITY = "productId";

    @Inject
    RxPermissions rxPermissions;
    @Inject
    CreateReviewPresenter createReviewPresenter;

    @Inject
    PhotoPickerDelegate photoPickerDelegate;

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
    @BindView(R.id.imageViewReviewsImage)
    ImageView imageViewContentIcon;
    @BindView(R.id.textViewReviewsName)
    TextView textViewContentTitle;
    @BindView(R.id.textViewReviewsDate)
    TextView textViewContentInfo;
    @BindView(R.id.ratingBarReviewsGood)
    RatingBar ratingBar;

    private OrderDetails reviewEntity;
    /**
     * Captured from the text field only when send is pressed.
     */
    private String comment;

    private ProgressDialog progressDialog;

    /**
     * Holds the latest storage permission request so onDestroy can cancel it; each checkPermission
     * call replaces it.
     */
    private Subscription permitionSubscription;

    /**
     * Builds the only intent shape onCreate can read, since it expects this extra to be present.
     */
    public static Intent createStartIntent(Context context, OrderDetails reviewEntity) {
        Intent intent = new Intent(context, CreateReviewActivity.class);
        intent.putExtra(EXTRA_REVIEW_ENTITY, reviewEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_review);
        // Views must be bound before the delegate is attached, because it receives
        // viewRootCreateReview.
        ButterKnife.bind(this);

        // Injection has to come before attachView and attach, which use the injected presenter and
        // delegate.
        activityComponent().inject(this);

        createReviewPresenter.attachView(this);

        photoPickerDelegate.attach(this, viewRootCreateReview, this);

        // getExtras() is used without a check, so starting the screen without createStartIntent
        // fails here.
        reviewEntity = getIntent().getExtras().getParcelable(EXTRA_REVIEW_ENTITY);

        progressDialog = DialogUtils.createProgressDialog(this, getString(R.string.dialog_progress_message));

        toolbar.setTitle(R.string.create_review_title);
        ViewUtils.setupToolbar(this, toolbar);

        buttonCreateReviewSend.setOnClickListener(v -> {
            comment = editTextCreateReviewComment.getText().toString();

            // The int cast truncates, but the listener below has already rounded user ratings up,
            // so the value is a whole star count.
            createReviewPresenter.createReview(reviewEntity.getProductId(),
                    (int) ratingBarCreateReview.getRating(),
                    comment, reviewEntity.getOrderId(),
                    photoPickerDelegate.getPhotos());
        });

        // Round partial ratings chosen by the user up to whole stars
        ratingBarCreateReview.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // For example a drag to 2.3 becomes 3.0. The fromUser check stops a loop, since the
            // setRating call here triggers the listener again with fromUser false.
            if (fromUser) ratingBar.setRating((float) Math.ceil(rating));
        });

        // Results come back through showProductInfo.
        createReviewPresenter.loadProductInfo(reviewEntity.getProductTitle(), reviewEntity.getProductPrice(), reviewEntity.getProductImage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no permission request was ever made.
        if (permitionSubscription != null) permitionSubscription.unsubscribe();
        photoPickerDelegate.detach();
        createReviewPresenter.detachView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are dropped; only RESULT_OK data reaches the delegate.
        if (resultCode == RESULT_OK) {
            photoPickerDelegate.onActivityResult(requestCode, data);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate keeps its own state, such as picked photos, so it must be saved and
        // restored with the activity.
        photoPickerDelegate.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPickerDelegate.restoreState(savedInstanceState);
    }

    @Override
    public void onAddPhotoClick() {
        createReviewPresenter.onAddPhotoClick();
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
        ViewUtils.showMessage(viewRootCreateReview, message);
    }

    @Override
    public void showParametersError() {
        ViewUtils.showMessage(viewRootCreateReview, getString(R.string.create_review_parameters_error));
    }

    @Override
    public void checkPermission() {
        // The granted flag from the permission request goes straight back to the presenter, which
        // decides what to show next.
        permitionSubscription = rxPermissions.b(Manifest.permission.WRITE_EXTERNAL_STORAGE).c(granted -> createReviewPresenter.onPermissionResult(granted));
    }

    @Override
    public void showImageSourceDialog() {
        photoPickerDelegate.showImageSourceDialog();
    }

    @Override
    public void showPickPhotoUnavailableError() {
        photoPickerDelegate.showPermissionError(this, R.string.create_review_permission);
    }

    @Override
    public void showSuccessMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.b(R.string.create_review_success);
        builder.a(false);
        // OK reports RESULT_OK with an empty intent to the caller and closes the screen.
        builder.a(R.string.dialog_action_ok, (dialog, which) -> {
            setResult(RESULT_OK, new Intent());
            finish();
        });
        builder.b().show();
    }

    @Override
    public void showProductInfo(String productTitle, Price productPrice, String productImage, String info) {
        ImageLoader.loadImage(imageViewContentIcon, productImage, 4);
        textViewContentTitle.setText(productTitle);
        // The info text view shows the formatted product price.
        textViewContentInfo.setText(PriceFormatter.format(productPrice, this));
        // The header's rating bar is hidden; the rating is entered in ratingBarCreateReview
        // instead.
        ratingBar.setVisibility(View.GONE);
    }
}
