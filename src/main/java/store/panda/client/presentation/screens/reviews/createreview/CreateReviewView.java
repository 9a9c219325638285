/*
 * Declares the screen operations CreateReviewPresenter calls: progress and pending states, success
 * with or without a saved review, error messages, photo permission and picking, upload manager
 * setup, product binding and hiding the keyboard.
 */
package store.panda.client.presentation.screens.reviews.createreview;

import store.panda.client.data.model.Review;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;

public interface CreateReviewView extends MvpView {
    /**
     * availablePhotos is the number of slots left under the presenter's cap of five.
     */
    void showImageSourceDialog(int availablePhotos);

    void showPermissionRequestScreen();

    void checkPermission(int requestCode);

    void showPickPhotoUnavailableError();

    void addPhoto(String path);

    void hideProgressDialog();

    void showProgressDialog();

    void showSuccessState();

    void showCreateReviewError(String error);

    /**
     * The presenter passes a maxPhotoCount of 5.
     */
    void setUpUploadManager(PhotoUploadManager uploadManager, int maxPhotoCount);

    void showParametersError();

    void showInitReviewError(String error, ReviewEntity partialReview);

    void bindUI(ReviewEntity completeReview);

    void showSuccessState(Review review);

    void showProductInfo(ReviewEntity productInfo, String date);

    void hideKeyboard();

    void showPendingState();
}
