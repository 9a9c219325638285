/*
 * Declares the screen callbacks a discussion-creation presenter can drive. They cover filling the
 * email and comment fields, opening the gallery or a permission check, and adding photos. They
 * also toggle the submit button, show or hide a progress dialog, and switch to an error state or a
 * success state carrying an OrderEntity.
 */
package store.panda.client.presentation.screens.discussions.create;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;

public interface CreateDiscussionView extends MvpView {

    void setEmail(String email);

    void updateCommentText(String text);

    void showGallery(int requestCode, String title, int photoCount);

    void showNoEmailError();

    void showWrongEmailError();

    void showPhotosBlocks();

    void showCommentWarning();

    void showSettingsScreen();

    void showPhotosLimitError();

    void setErrorState(String e);

    void setSuccessState(OrderEntity order);

    void showProgressDialog();

    void hideProgressDialog();

    void checkPermission(int requestCode, String title, int uploadPhotos);

    void addPhoto(int id, String uri);

    void showPickPhotoUnavailableError();

    /**
     * The view receives the PhotoUploadManager object itself, not only progress values, together
     * with an int count.
     */
    void setUpUploadManager(PhotoUploadManager photoUploadManager, int count);

    void setButtonEnable(boolean enable);

    void showRequiredPhotosError(boolean productMissed, boolean labelMissed, boolean barcodeMissed);
}
