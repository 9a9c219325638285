/*
 * Turns GalleryView callbacks into use-case calls and view commands: permission results lead to
 * loading images or opening the camera, and selections lead to setResultAndFinish. Every method
 * uses getView(), so it assumes a view is attached.
 */
package store.panda.client.presentation.screens.gallery;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.PhotoItem;
import store.panda.client.domain.usecase.MediaImageLoader;
import store.panda.client.domain.usecase.PhotoCreator;
import store.panda.client.domain.usecase.UriProvideResult;
import store.panda.client.presentation.base.BasePresenter;

public class GalleryPresenter extends BasePresenter<GalleryView> {

    private MediaImageLoader imagesUseCase;
    private final PhotoCreator cameraUseCase;

    public GalleryPresenter(MediaImageLoader imagesUseCase, PhotoCreator cameraUseCase) {
        this.imagesUseCase = imagesUseCase;
        this.cameraUseCase = cameraUseCase;
    }

    @Override
    protected void onViewDetached() {
    }

    /**
     * If granted, the permission is still requested through the view; that request emits true
     * right away and goes on to loadImages.
     */
    public void handlePermissionResult(boolean granted) {
        if (granted) {
            askForPermission();
        } else {
            getView().showRequestPermissionDialog();
        }
    }

    /**
     * When denied, it does nothing, leaving the grid empty.
     */
    public void loadImages(Boolean granted) {
        if (granted) {
            List<PhotoItem> items = imagesUseCase.loadImages();
            getView().showImages(items);
        }
    }

    public void handleCameraPermissionResult(Boolean granted) {
        if (granted) {
            // A null result means no photo file was available, so an error is shown instead of
            // starting the camera.
            UriProvideResult result = cameraUseCase.createPhotoFile();
            if (result != null){
                getView().openCamera(result);
            } else {
                getView().showImageLoadingError();
            }
        }
    }

    public void returnSingleImage(String imagePath){
        // Wraps the single camera path as a one-item list so both result paths share
        // setResultAndFinish.
        List<String> result = new ArrayList<>();
        result.add(imagePath);
        getView().setResultAndFinish(result);
    }

    public void returnSelectedImages(List<String> list) {
        getView().setResultAndFinish(list);
    }

    public void askForPermission() {
        getView().requestPermission();
    }

    public void cancelSelection() {
        getView().close();
    }
}
