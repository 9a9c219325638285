/*
 * Shows a three-column grid of device images, lets the user pick up to a limit or take a new
 * photo, and returns the chosen paths to the caller. onCreate injects dependencies, binds views,
 * attaches the presenter and passes it the current read-storage permission state. The presenter
 * then either requests the permission, which leads to loadImages and showImages, or asks this view
 * to show an explanation dialog. Selection changes reported by the adapter refresh the toolbar
 * subtitle and the upload bar. Both the upload button and a finished camera capture end in
 * setResultAndFinish.
 */
package store.panda.client.presentation.screens.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import rx.Subscription;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.PhotoItem;
import store.panda.client.domain.usecase.UriProvideResult;
import store.panda.client.presentation.base.BaseDaggerActivity;
import store.panda.client.presentation.screens.gallery.adapter.GalleryAdapter;
import store.panda.client.presentation.screens.gallery.adapter.SelectionListener;
import store.panda.client.presentation.util.UiUtils;
import store.panda.client.presentation.views.GridSpacingItemDecoration;

import com.tbruyelle.rxpermissions.RxPermissions;

public class GalleryActivity extends BaseDaggerActivity implements GalleryView {
    /**
     * Saved-instance-state key for currentImagePath, so the camera output path is kept if the
     * activity is recreated while the camera app is open.
     */
    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    /**
     * Result extras: SELECTED_IMAGES holds a String array of paths, and CODE echoes the secondary
     * code from the launch intent.
     */
    public static final String SELECTED_IMAGES = "selected_images";
    public static final String CODE = "code";

    private static final int SPAN_COUNT = 3;
    private static final int DECORATOR_SIZE = 1;
    /**
     * Zero selected images: the upload bar is hidden at this count.
     */
    private static final int EMPTY_COUNT = 0;
    private static final String ARGS_TITLE = "title";
    private static final String ARGS_SECONDARY_CODE = "secondary_code";
    private static final String ARGS_LIMIT = "limit";
    private static final int REQUEST_TAKE_PHOTO = 324;
    private static final int DEFAULT_SECONDARY_CODE = 0;
    private static final int DEFAULT_LIMIT = 0;

    /**
     * Filled by GalleryActivity_MembersInjector when onCreate calls inject(this), so these fields
     * cannot be private and are null before that call.
     */
    GalleryPresenter galleryPresenter;
    RxPermissions rxPermissions;

    @BindView(R.id.recyclerViewGallery) RecyclerView recyclerViewGallery;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.buttonUpload) Button buttonUpload;
    @BindView(R.id.relativeLayoutButtonWrapper) RelativeLayout relativeLayoutButtonWrapper;


    /**
     * Read once from the launch intent and passed to both the adapter and the subtitle text.
     */
    private int limit;
    private GalleryAdapter adapter;
    /**
     * Set in openCamera and read back in onActivityResult, so it must outlive the round trip to
     * the camera app.
     */
    private String currentImagePath;
    /**
     * Holds only the latest permission request; the camera request replaces the storage one, and
     * onDestroy cancels whichever is current.
     */
    private Subscription permissionSubscription;


    public static Intent createStartIntent(Context context, int limit, String title) {
        // Uses secondary code 0, which setResultAndFinish then echoes under CODE.
        return createStartIntent(context, limit, title, DEFAULT_SECONDARY_CODE);
    }

    public static Intent createStartIntent(Context context, int limit, String title, int secondaryCode) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra(ARGS_TITLE, title);
        intent.putExtra(ARGS_SECONDARY_CODE, secondaryCode);
        intent.putExtra(ARGS_LIMIT, limit);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, and binding before any toolbar use, or those
        // fields would still be null.
        activityComponent().inject(this);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);

        // Attached before handlePermissionResult because the presenter calls back into this view
        // straight away.
        galleryPresenter.attachView(this);

        String title = getIntent().getStringExtra(ARGS_TITLE);
        limit = getIntent().getIntExtra(ARGS_LIMIT, DEFAULT_LIMIT);

        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener((view -> {
            onBackPressed();
        }));

        // Starts with the subtitle showing 0 of limit and the upload bar hidden.
        updateFields(EMPTY_COUNT, limit);
        // Granted: presenter calls requestPermission, which emits true and loads images. Not
        // granted: the explanation dialog is shown instead.
        galleryPresenter.handlePermissionResult(rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_IMAGE_PATH, currentImagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        currentImagePath = savedInstanceState.getString(EXTRA_IMAGE_PATH);
    }

    @Override
    public void showRequestPermissionDialog() {
        // Allow leads to the system permission request; Reject closes the screen with
        // RESULT_CANCELED.
        new AlertDialog.Builder(this)
                .setMessage(R.string.gallery_review_permission)
                .setPositiveButton(R.string.dialog_allow, (dialog, which) -> galleryPresenter.askForPermission())
                .setNegativeButton(R.string.dialog_reject, (dialog, which) -> galleryPresenter.cancelSelection()).create()
                .show();
    }


    @OnClick(R.id.buttonUpload)
    public void onSubmitClick() {
        galleryPresenter.returnSelectedImages(adapter.getSelectedImages());
    }

    @Override
    public void openCamera(UriProvideResult result) {
        // Stored before launching, because the camera only writes to result.getUri() and
        // onActivityResult returns this path.
        currentImagePath = result.getPath();

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing is launched and the stored path is
        // simply left in place.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, result.getUri());
            startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    public void setResultAndFinish(List<String> selectedImages) {
        // Converts the list into the array form stored in the result; for example, two picks
        // become a String[2].
        String[] imagesArray = selectedImages.toArray(new String[selectedImages.size()]);
        Intent result = new Intent();
        result.putExtra(SELECTED_IMAGES, imagesArray);
        // Echoes the caller's secondary code, or 0 if the launch intent had none.
        result.putExtra(CODE, getIntent().getIntExtra(ARGS_SECONDARY_CODE, DEFAULT_SECONDARY_CODE));

        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void showImageLoadingError() {
        Snackbar.make(recyclerViewGallery, R.string.gallery_upload_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void requestPermission() {
        // The emitted result goes to the presenter's loadImages; if denied, no images are shown.
        permissionSubscription = rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> galleryPresenter.loadImages(granted));
    }

    @Override
    public void close() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void updateToolbarSubtitle(int count, int limit) {
        // Fills the format with count and limit, for example 2 and 5 once two of five are picked.
        toolbar.setSubtitle(getString(R.string.gallery_toolbar_subtitle, count, limit));
    }

    private void updateButtonTitle(int count) {
        // The text changes only for a positive count; at zero the wrapper is hidden, so any old
        // text stays out of sight.
        if (count > EMPTY_COUNT) {
            buttonUpload.setText(String.format(getString(R.string.gallery_button_text), count));
        }
        relativeLayoutButtonWrapper.setVisibility(count > EMPTY_COUNT ? View.VISIBLE : View.GONE);
    }

    private void updateFields(int count, int limit) {
        updateToolbarSubtitle(count, limit);
        updateButtonTitle(count);
    }

    @Override
    public void showImages(List<PhotoItem> images) {
        // The adapter enforces the limit; selecting and deselecting both refresh the counts from
        // uris.size(), for example a third pick with limit 5 passes 3 and 5.
        adapter = new GalleryAdapter(images, limit, new SelectionListener() {
            @Override
            public void onSelectionLimitReached(List<String> uris, PhotoItem photoItem) {
                Snackbar.make(recyclerViewGallery, getString(R.string.gallery_error_message, limit), Snackbar.LENGTH_LONG).show();
            }

            @Override
            public void onImageSelected(List<String> uris, PhotoItem photoItem) {
                updateFields(uris.size(), limit);
            }

            @Override
            public void onImageDeselected(List<String> uris, PhotoItem photoItem) {
                updateFields(uris.size(), limit);
            }
        }, () -> {
            if (permissionSubscription != null) {
                permissionSubscription.unsubscribe();
            }
            permissionSubscription = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> galleryPresenter.handleCameraPermissionResult(granted));
        });
        recyclerViewGallery.setAdapter(adapter);
        // Three columns, with 1 dp spacing converted to pixels for the item decoration.
        recyclerViewGallery.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        recyclerViewGallery.addItemDecoration(new GridSpacingItemDecoration(SPAN_COUNT, UiUtils.dpToPx(DECORATOR_SIZE), false, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture is returned; a cancelled capture leaves the gallery open.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            galleryPresenter.returnSingleImage(currentImagePath);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels before teardown so a pending permission result does not reach the presenter
        // after the activity is destroyed.
        if (permissionSubscription != null) {
            permissionSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
