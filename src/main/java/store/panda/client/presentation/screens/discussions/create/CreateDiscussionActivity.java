/*
 * Screen where the user opens a discussion about an order: it shows the refund amount and reason,
 * collects a comment, an email and photos in five blocks, and leaves each decision to
 * CreateDiscussionPresenter, which answers through the CreateDiscussionView methods. onCreate must
 * inject, bind views, attach the presenter and build the blocks array before initDiscussion,
 * because the presenter's callbacks touch those views and loop over blocks. Adding a photo runs
 * block tap, presenter limit check, storage permission, gallery, onActivityResult, then presenter
 * upload and addPhoto. On a successful send ShowDiscussionActivity opens, and this screen closes
 * when it returns.
 */
package store.panda.client.presentation.screens.discussions.create;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;
import store.panda.client.presentation.screens.discussions.show.ShowDiscussionActivity;
import store.panda.client.presentation.screens.gallery.GalleryActivity;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.PandaoSubmitButton;
import store.panda.client.presentation.views.photo.PhotosBlock;

public class CreateDiscussionActivity extends BaseDaggerActivity implements CreateDiscussionView {

    /**
     * Extra key for the OrderEntity; it is read back both in onCreate and on every send, so the
     * intent is the only place the order is held.
     */
    private static final String EXTRA_DISCUSSION = "discussion";
    /**
     * Request codes let onActivityResult tell apart the discussion screen opened after a
     * successful send (324) and the gallery (555, below).
     */
    private static final int REQUEST_CODE_DISCUSSION = 324;
    /**
     * Fallback block id used when a gallery result lacks the "code" extra.
     */
    private static final int EMPTY_BLOCK_ID = -1;

    /**
     * Send button opacity: half when setButtonEnable(false), full otherwise; only the look
     * changes, and taps still reach onSendButtonClicked.
     */
    private static final float ALPHA_HALF_VISIBLE = 0.5f;
    private static final float ALPHA_VISIBLE = 1.0f;
    private static final int REQUEST_CODE_IMAGE = 555;

    @BindView(R.id.rootView) View rootView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.editTextRefundInfo) EditText editTextRefundInfo;
    @BindView(R.id.textViewRefundMoney) TextView textViewRefundMoney;
    @BindView(R.id.containerPhoto) LinearLayout containerPhoto;
    @BindView(R.id.containerComment) View containerComment;
    @BindView(R.id.editTextRefundMail) EditText editTextRefundMail;

    @BindView(R.id.buttonSend) PandaoSubmitButton buttonSend;

    @BindView(R.id.textViewReason) TextView textViewReason;
    @BindView(R.id.textViewRefundMailTitle) TextView textViewRefundMailTitle;

    @BindView(R.id.imageViewClearEmail) ImageView imageViewClearEmail;
    @BindView(R.id.imageViewClearComment) ImageView imageViewClearComment;

    @BindView(R.id.viewEmailSeparator) View viewEmailSeparator;
    @BindView(R.id.viewCommentSeparator) View viewCommentSeparator;

    @BindView(R.id.scrollView) ScrollView scrollView;

    @BindView(R.id.photoBlockProduct) PhotosBlock photoBlockProduct;
    @BindView(R.id.photoBlockProductDefects) PhotosBlock photoBlockProductDefects;
    @BindView(R.id.photoBlockProductLabel) PhotosBlock photoBlockProductLabel;
    @BindView(R.id.photoBlockPostPackageLabel) PhotosBlock photoBlockPostPackageLabel;
    @BindView(R.id.photoBlockPackageBarcode) PhotosBlock photoBlockPackageBarcode;

    /**
     * The five photo blocks in layout order, built in onCreate; every loop that binds, locks or
     * finds a block by id goes through this array.
     */
    private PhotosBlock[] blocks;

    @Inject RxPermissions rxPermissions;

    @Inject CreateDiscussionPresenter presenter;
    /**
     * Latest storage-permission request; each checkPermission call replaces it, and onDestroy
     * unsubscribes the latest one so its pending result is dropped.
     */
    private Subscription permissionSubscription;

    /**
     * The OrderEntity must be non-null, since onCreate reads its status and image directly.
     */
    public static Intent createStartIntent(Context context, OrderEntity order) {
        Intent intent = new Intent(context, CreateDiscussionActivity.class);
        intent.putExtra(EXTRA_DISCUSSION, order);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);

        // Injection comes before binding and attachView, so presenter and rxPermissions exist
        // before any view callback runs.
        activityComponent().inject(this);
        ButterKnife.bind(this);

        presenter.attachView(this);

        // Must exist before presenter.initDiscussion below, which calls setUpUploadManager and
        // loops over this array.
        blocks = new PhotosBlock[] { photoBlockProduct, photoBlockProductDefects, photoBlockProductLabel,
                photoBlockPostPackageLabel, photoBlockPackageBarcode };

        // Each block gets its own handler so the presenter learns which block's id, title and
        // photos a tap concerns.
        for (PhotosBlock photosBlock : blocks) {
            photosBlock.setOnPhotoAddClickListener(new PhotoAddClickHandler(photosBlock));
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener((view) -> onBackPressed());

        final OrderEntity discussion = getIntent().getParcelableExtra(EXTRA_DISCUSSION);

        textViewRefundMoney.setText(PriceFormatter.formatPrice(discussion.getStatus().getRefundPrice(), this));

        toolbar.setTitle(getString(R.string.discussion_wrong_good_title));

        // A "notDelivered" reason hides the photo and comment sections; the presenter uses the
        // same test to skip the required-photo check.
        final boolean isNotDeliveredDiscussion = "notDelivered".equals(discussion.getImage().getType());

        containerPhoto.setVisibility(isNotDeliveredDiscussion ? View.GONE : View.VISIBLE);
        containerComment.setVisibility(isNotDeliveredDiscussion ? View.GONE : View.VISIBLE);

        textViewReason.setText(discussion.getImage().getTitle());

        initEditText(editTextRefundInfo, imageViewClearComment, viewCommentSeparator);
        initEditText(editTextRefundMail, imageViewClearEmail, viewEmailSeparator);

        editTextRefundInfo.requestFocus();
        // Runs last: it loads the saved email, shows photo blocks when needed and binds the upload
        // manager into the blocks.
        presenter.initDiscussion(discussion);
    }

    /**
     * Wires a text field to its clear icon and underline: the icon empties the text and its error,
     * and the underline is black while focused and grey otherwise.
     */
    private void initEditText(EditText editText, View controlView, View separator) {
        controlView.setOnClickListener(v -> {
            editText.setText("");
            editText.setError(null);
        });

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            // While an error is set, the underline keeps the red from showEmailError instead of
            // following focus.
            if (TextUtils.isEmpty(editText.getError())) {
                separator.setBackgroundColor(getResources().getColor(hasFocus ? R.color.black : R.color.warm_grey_two_transparent));
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // unused
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // unused
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the clear icon's space in the layout while the field is empty.
                controlView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);

                // The comment field feeds the presenter, which may trim it and call
                // updateCommentText, re-entering this watcher; for the email field, typing after
                // an error turns the underline black and the title grey while the error text stays
                // set.
                if (editText == editTextRefundInfo) {
                    presenter.onCommentChanged(s.toString());
                } else if (!TextUtils.isEmpty(editText.getError())) {
                    viewEmailSeparator.setBackgroundColor(getResources().getColor(R.color.black));
                    textViewRefundMailTitle.setTextColor(getResources().getColor(R.color.warm_grey_two));
                }
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Null until the first photo-add tap asks for permission.
        if (permissionSubscription != null) {
            permissionSubscription.unsubscribe();
        }

        // Detaching lets the presenter cancel every upload in flight.
        presenter.detachView();
        super.onDestroy();
    }

    @OnClick(R.id.buttonSend)
    void onSendButtonClicked() {
        OrderEntity order = getIntent().getParcelableExtra(EXTRA_DISCUSSION);

        // Raw text and each block's photo names go to the presenter, which checks them in order:
        // email present, email valid, required photos.
        presenter.sendDiscussion(order,
                editTextRefundInfo.getText().toString(),
                editTextRefundMail.getText().toString(),
                photoBlockProduct.getPhotoNames(),
                photoBlockProductDefects.getPhotoNames(),
                photoBlockProductLabel.getPhotoNames(),
                photoBlockPostPackageLabel.getPhotoNames(),
                photoBlockPackageBarcode.getPhotoNames());
    }

    @Override
    public void setEmail(String email) {
        // The saved email only fills an empty field, so text typed before it loads is kept.
        if (TextUtils.isEmpty(editTextRefundMail.getText())) {
            editTextRefundMail.setText(email);
        }
    }

    @Override
    public void showWrongEmailError() {
        showEmailError(getString(R.string.discussion_email_wrong));
    }

    @Override
    public void setUpUploadManager(PhotoUploadManager uploadManager, int limit) {
        // All blocks share one upload manager and the same per-block limit, which the presenter
        // passes as 3.
        for (PhotosBlock photosBlock : blocks) {
            photosBlock.bind(uploadManager, limit);
        }
    }

    @Override
    public void showRequiredPhotosError(boolean productMissed, boolean labelMissed, boolean barcodeMissed) {
        // Collects only the missing required kinds, one per line; with product and barcode missing
        // the message has two lines.
        List<String> missingPhotos = new ArrayList<>();
        if (productMissed) {
            missingPhotos.add(getString(R.string.discussions_product));
        }

        if (labelMissed) {
            missingPhotos.add(getString(R.string.discussions_product_label));
        }

        if (barcodeMissed) {
            missingPhotos.add(getString(R.string.discussions_product_package_barcode));
        }

        // The positive button only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.create_discussion_error_dialog_title)
                .setMessage(TextUtils.join("\n", missingPhotos))
                .setPositiveButton(R.string.dialog_action_okay, (dialog, which) -> { })
                .setCancelable(true)
                .show();
    }

    @Override
    public void setButtonEnable(boolean buttonEnabled) {
        buttonSend.setAlpha(buttonEnabled ? ALPHA_VISIBLE : ALPHA_HALF_VISIBLE);
    }

    @Override
    public void showPhotosBlocks() {
        containerPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPhotosLimitError() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.create_discussion_photos_limit_error_dialog_title)
                .setMessage(R.string.create_discussion_photos_limit_error_dialog_message)
                .setPositiveButton(R.string.dialog_action_okay, null)
                .setCancelable(true)
                .show();
    }

    @Override
    public void showSettingsScreen() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI names this app's package, so settings open on its own details page, where the
        // storage permission can be granted.
        final Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void addPhoto(int blockId, String photoName) {
        // blockId is a PhotosBlock view id that went out and back through the gallery intent;
        // photoName is a file path turned into a file Uri.
        for (PhotosBlock photosBlock : blocks) {
            if (photosBlock.getId() == blockId) {
                photosBlock.addPhoto(Uri.fromFile(new File(photoName)));
            }
        }
    }

    @Override
    public void showNoEmailError() {
        showEmailError(getString(R.string.discussion_email_warning));
    }

    private void showEmailError(String errorMsg) {
        // An invisible clear icon becomes GONE so it no longer takes space beside the field while
        // the error shows; a visible icon is left as it is.
        if (imageViewClearEmail.getVisibility() == View.INVISIBLE) {
            imageViewClearEmail.setVisibility(View.GONE);
        }

        editTextRefundMail.setError(errorMsg);
        editTextRefundMail.requestFocus();

        viewEmailSeparator.setBackgroundColor(getResources().getColor(R.color.red));
        textViewRefundMailTitle.setTextColor(getResources().getColor(R.color.red));

        // Scrolls the email title into view and opens the keyboard so the field can be corrected
        // at once.
        scrollView.smoothScrollTo(0, textViewRefundMailTitle.getTop());

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editTextRefundMail, 0);
        }
    }

    @Override
    public void showProgressDialog() {
        // Inputs lock before the button shows loading; hideProgressDialog undoes both in reverse
        // order.
        setUILockState(true);
        buttonSend.enterLoadingState();
    }

    @Override
    public void hideProgressDialog() {
        buttonSend.restoreState();
        setUILockState(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the discussion screen returns, this screen reports RESULT_OK to its caller and
        // closes.
        if (requestCode == REQUEST_CODE_DISCUSSION) {
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }

        // Gallery results carry the chosen paths in "selected_images" and the block id in "code",
        // the id showGallery sent out.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_IMAGE) {
            String[] photos = data.getStringArrayExtra("selected_images");

            int id = data.getIntExtra("code", EMPTY_BLOCK_ID);

            PhotosBlock currentBlock = null;

            // Finds the block whose view id matches; with no match the selection is dropped.
            for (PhotosBlock block : blocks) {
                if (block.getId() == id) {
                    currentBlock = block;
                }
            }

            if (currentBlock != null) {
                // The block's current photo names let the presenter cap the block's total at 3.
                presenter.addPhotos(Arrays.asList(photos),
                        currentBlock.getPhotoNames(),
                        data.getIntExtra("code", EMPTY_BLOCK_ID));
            }

        }
    }

    @Override
    public void checkPermission(int code, String title, int uploadPhotos) {
        // Each tap requests storage write permission; the result, together with the block's code,
        // title and photo count, goes back to the presenter, which opens the gallery or shows the
        // settings snackbar.
        permissionSubscription = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> presenter.onPermissionResult(granted, code, title, uploadPhotos));
    }

    @Override
    public void showGallery(int code, String title, int uploadPhotos) {
        // The gallery gets the number of free slots, the block title and the block id, and returns
        // with REQUEST_CODE_IMAGE.
        startActivityForResult(GalleryActivity.createStartIntent(this, uploadPhotos, title, code),
                REQUEST_CODE_IMAGE);
    }

    @Override
    public void setErrorState(String errorMsg) {
        UiUtils.showSnackbar(rootView, errorMsg);
    }

    @Override
    public void setSuccessState(OrderEntity order) {
        // Opened for result so that onActivityResult closes this screen when the user comes back.
        startActivityForResult(ShowDiscussionActivity.createStartIntent(this, order.getStatus(), true),
                REQUEST_CODE_DISCUSSION);
    }

    @Override
    public void showPickPhotoUnavailableError() {
        // Stays until acted on; its action goes through the presenter to showSettingsScreen.
        Snackbar.make(rootView, R.string.create_discussion_permission, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.dialog_action_ok, v -> presenter.openSettings())
                .show();
    }

    @Override
    public void updateCommentText(String text) {
        // Receives the trimmed comment; the text watcher fires again and the presenter then finds
        // it within the limit.
        editTextRefundInfo.setText(text);
    }

    @Override
    public void showCommentWarning() {
        UiUtils.showSnackbar(rootView, getString(R.string.discussion_comment_warning));
    }

    /**
     * Disables both text fields and every photo block while a send runs; the send button is
     * covered by its own loading state.
     */
    private void setUILockState(boolean locked) {
        editTextRefundMail.setEnabled(!locked);
        editTextRefundInfo.setEnabled(!locked);
        for (PhotosBlock photosBlock : blocks) {
            photosBlock.setEnabled(!locked);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch-down while a text field has focus, a tap outside the focused field, the
        // other field and the other field's clear icon drops focus and hides the keyboard; taps
        // inside those areas keep focus so the user can move between fields.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final View focusedView = getCurrentFocus();

            if (focusedView instanceof EditText) {

                // Screen-space bounds to test against the raw touch point: the focused field, the
                // other field, and the other field's clear icon.
                Rect[] rects = new Rect[3];
                rects[0] = new Rect();
                focusedView.getGlobalVisibleRect(rects[0]);

                rects[1] = new Rect();

                if (focusedView == editTextRefundInfo) {
                    editTextRefundMail.getGlobalVisibleRect(rects[1]);
                } else {
                    editTextRefundInfo.getGlobalVisibleRect(rects[1]);
                }

                rects[2] = new Rect();

                if (focusedView == editTextRefundInfo) {
                    imageViewClearEmail.getGlobalVisibleRect(rects[2]);
                } else {
                    imageViewClearComment.getGlobalVisibleRect(rects[2]);
                }

                for (Rect rect : rects) {
                    if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        return super.dispatchTouchEvent(event);
                    }
                }

                focusedView.clearFocus();

                final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                // The keyboard is hidden only from Lollipop on; on older versions focus is still
                // cleared.
                if (imm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }
        }
        // The touch is always dispatched normally; the focus handling never consumes it.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Per-block tap listener that sends the block's photo names, id and title to the presenter's
     * limit and permission check.
     */
    private class PhotoAddClickHandler implements PhotosBlock.OnPhotoAddClickListener {

        private final PhotosBlock photosBlock;

        PhotoAddClickHandler(PhotosBlock photosBlock) {
            this.photosBlock = photosBlock;
        }

        @Override
        public void onPhotoAddClick() {
            presenter.requestPhotoPermission(photosBlock.getPhotoNames(),
                    photosBlock.getId(),
                    photosBlock.getTitle());
        }

    }
}
