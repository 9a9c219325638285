/*
 * Commands GalleryPresenter sends to the screen: show images or errors, request permission, open
 * the camera, and finish with a result or cancel.
 */
package store.panda.client.presentation.screens.gallery;

import java.util.List;

import store.panda.client.data.model.PhotoItem;
import store.panda.client.domain.usecase.UriProvideResult;
import store.panda.client.presentation.base.MvpView;

public interface GalleryView extends MvpView {
    void showImages(List<PhotoItem> streamImages);

    void setResultAndFinish(List<String> uris);

    void showImageLoadingError();

    void openCamera(UriProvideResult result);

    void requestPermission();

    void close();

    void showRequestPermissionDialog();
}
