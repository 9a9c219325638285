/*
 * Renders one photo tile in one of two modes. bind shows a finished photo as a rounded image,
 * while bindUpload shows a local photo with live upload progress from a BehaviorSubject. The
 * single subscription field ties the holder to at most one upload stream, and that stream is
 * released when the holder is rebound for an upload or when the user removes the photo. On
 * completion the subscriber writes the remote url into the shared PhotoViewEntity, which is how
 * the adapter learns the upload finished.
 */
package store.panda.client.presentation.views.photo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rx.Subscriber;
import rx.subjects.BehaviorSubject;
import rx.Subscription;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.discussions.create.upload.UploadProgress;
import store.panda.client.presentation.screens.reviews.ReviewActionCallback;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.views.UploadingProgressBar;
import store.panda.client.presentation.views.photo.model.PhotoViewEntity;

public class PhotosViewHolder extends ItemViewHolder<PhotoViewEntity> {

    @BindView(R.id.imageViewReviewPhoto)
    ImageView imageViewReviewPhoto;

    @BindView(R.id.imageViewClose)
    ImageView imageViewClose;

    @BindView(R.id.imageViewUploadStateIndicator)
    UploadingProgressBar uploadingProgressBar;

    @BindView(R.id.textViewErrorMessage)
    TextView textViewErrorMessage;

    private PhotoActionListener listener;
    private ReviewActionCallback reviewsListener;

    /**
     * Only bindUpload sets this, and bind neither uses nor clears it.
     */
    private Subscription subscription;

    public PhotosViewHolder(View itemView, PhotoActionListener listener) {
        this(itemView, listener, null);
    }

    public PhotosViewHolder(View itemView, PhotoActionListener listener, ReviewActionCallback reviewsListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
        this.reviewsListener = reviewsListener;
    }

    @Override
    public void bind(PhotoViewEntity photo) {
        ImageLoader.loadRoundedImageWithListener(imageViewReviewPhoto, photo.getUrl(),
                4, R.drawable.ic_camera, reviewsListener);
        imageViewClose.setVisibility(photo.isClosable() ? View.VISIBLE : View.INVISIBLE);
        // With no listener the tile has no click or remove handling.
        if (listener != null) {
            imageViewReviewPhoto.setOnClickListener(v -> onPhotoClick(photo, v));
            imageViewClose.setOnClickListener(v -> onRemoveClick(photo, v));
        }
    }

    private void onPhotoClick(PhotoViewEntity photo, View v) {
        listener.onPhotoClick(photo.getUrl());
    }

    private void onRemoveClick(PhotoViewEntity photo, View v) {
        listener.onPhotoRemove(photo.getUrl());
    }

    public void bindUpload(PhotoViewEntity photo, BehaviorSubject<UploadProgress> imageUploadObservable) {
        // Holders are recycled, so the previous photo's stream must be dropped before subscribing
        // again, or its progress would keep drawing on this tile.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        imageViewClose.setVisibility(View.VISIBLE);
        // Clears state a recycled tile may carry from an earlier photo: old progress, a hidden
        // progress bar or a visible error.
        uploadingProgressBar.reset();
        uploadingProgressBar.setVisibility(View.VISIBLE);
        textViewErrorMessage.setVisibility(View.INVISIBLE);

        ImageLoader.loadImageWithOverlay(imageViewReviewPhoto, photo.getUrl(), 4, R.drawable.ic_camera);
        imageViewClose.setVisibility(photo.isClosable() ? View.VISIBLE : View.INVISIBLE);
        if (listener != null) {
            imageViewReviewPhoto.setOnClickListener(v -> onUploadPhotoClick(photo, v));
            imageViewClose.setOnClickListener(v -> onUploadRemoveClick(photo, v));
        }
        // A BehaviorSubject hands a new subscriber its latest value right away, so a rebound tile
        // shows current progress at once.
        subscription = imageUploadObservable
                .subscribe(new Subscriber<UploadProgress>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed upload hides the progress bar and shows the error text, and the
                        // remote url stays unset.
                        textViewErrorMessage.setVisibility(View.VISIBLE);
                        uploadingProgressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onNext(UploadProgress uploadProgress) {
                        handleUploadResult(uploadProgress);
                    }

                    public void handleUploadResult(UploadProgress uploadProgress) {
                        if (uploadProgress.isComplete()) {
                            uploadingProgressBar.finishProgress();
                            // This entity is the same object the adapter holds, so getRemoteUrls
                            // and getPhotoUrls see this url from now on.
                            photo.setRemoteUrl(uploadProgress.getUrl());
                        } else {
                            uploadingProgressBar.setProgress(uploadProgress.getProgress());
                        }
                    }
                });
    }

    private void onUploadPhotoClick(PhotoViewEntity photo, View v) {
        listener.onPhotoClick(photo.getUrl());
    }

    private void onUploadRemoveClick(PhotoViewEntity photo, View v) {
        // Unsubscribing first stops progress for a removed photo from updating the tile after the
        // listener acts.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        listener.onPhotoRemove(photo.getUrl());
    }

    public interface PhotoActionListener {
        void onPhotoClick(String url);

        void onPhotoRemove(String url);

    }
}
