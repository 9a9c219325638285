/*
 * Drives the create-discussion screen for its attached view: initDiscussion, called after
 * attachView, loads the saved email, shows the photo blocks and passes the upload manager's
 * uploading state to the send button. Photo adds meet a per-block cap of 3 before the permission
 * request and again when gallery results arrive, and each accepted file starts an upload.
 * sendDiscussion checks email and required photos, then saves the email and calls the discussion
 * use case, reporting the outcome to the view. Detaching the view cancels every upload.
 */
package store.panda.client.presentation.screens.discussions.create;

import rx.Subscriber;
import rx.subjects.PublishSubject;
import timber.log.Timber;

import java.io.File;
import java.util.List;

import store.panda.client.data.remote.response.EmptyPayload;
import store.panda.client.domain.usecase.DiscussionUseCase;
import store.panda.client.domain.usecase.ImageUploadInteractor;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;
import store.panda.client.presentation.util.EmailValidator;
import store.panda.client.presentation.util.ErrorParser;

public class CreateDiscussionPresenter extends BasePresenter<CreateDiscussionView> {

    private final EmailValidator validator;

    private final PhotoUploadManager uploadManager;
    private final ProfileRepository savedEmailUseCase;
    private final DiscussionUseCase createDiscussionUseCase;
    private final ImageUploadInteractor photoCompressionUseCase;

    public CreateDiscussionPresenter(EmailValidator validator, PhotoUploadManager uploadManager,
            ProfileRepository savedEmailUseCase, DiscussionUseCase createDiscussionUseCase,
            ImageUploadInteractor photoCompressionUseCase) {
        this.validator = validator;
        this.uploadManager = uploadManager;
        this.savedEmailUseCase = savedEmailUseCase;
        this.createDiscussionUseCase = createDiscussionUseCase;
        this.photoCompressionUseCase = photoCompressionUseCase;
    }

    @Override
    protected void onViewDetached() {
        uploadManager.cancelAll();
    }

    public void initDiscussion(OrderEntity orderEntity) {
        loadSavedEmail();

        final boolean isNotDeliveredDiscussion = "notDelivered".equals(orderEntity.getImage().getType());

        if(!isNotDeliveredDiscussion) {
            getView().showPhotosBlocks();
        }

        // Each emission of the uploading flag is passed unchanged to the view's button state.
        subscribe(uploadManager.observeUploading(), this::updateButtonState);
        // 3 is the per-block photo limit, the same number requestPhotoPermission and addPhotos
        // check.
        getView().setUpUploadManager(uploadManager, 3);
    }

    private void updateButtonState(Boolean isUploading) {
        getView().setButtonEnable(isUploading);
    }

    private void applyEmail(String email) {
        getView().setEmail(email);
    }

    public void loadSavedEmail() {
        subscribe(savedEmailUseCase.observeEmail(), this::applyEmail, Timber::e);
    }

    void sendDiscussion(OrderEntity order,
            String discussionInfo,
            String email,
            List<String> productPhotos,
            List<String> defectPhotos,
            List<String> labelPhotos,
            List<String> postPackageLabelPhoto,
            List<String> barcodePhoto) {
        // Checks run in a fixed order and stop at the first failure: empty email, invalid email,
        // then missing photos.
        if (email == null || email.isEmpty()) {
            getView().showNoEmailError();
            return;
        }

        if (!validator.isValid(email)) {
            getView().showWrongEmailError();
            return;
        }

        final boolean isNotDeliveredDiscussion = "notDelivered".equals(order.getImage().getType());

        // Product, label and barcode photos are required unless the reason is "notDelivered";
        // defect and post-package label photos are not checked. With only the label empty, the
        // dialog lists just the label.
        if (!isNotDeliveredDiscussion && (productPhotos.isEmpty() || labelPhotos.isEmpty() || barcodePhoto.isEmpty())) {
            getView().showRequiredPhotosError(productPhotos.isEmpty(), labelPhotos.isEmpty(), barcodePhoto.isEmpty());
            return;
        }

        getView().showProgressDialog();
        // The email is stored and the order status marked to reload before the request, whatever
        // its outcome.
        savedEmailUseCase.saveToken(email);
        order.getStatus().setIdAndMarkToReload(order.getOrderId());
        subscribe(createDiscussionUseCase.createDiscussion(order.getOrderId(),
                order.getImage().getType(),
                discussionInfo,
                email,
                productPhotos,
                defectPhotos,
                labelPhotos,
                postPackageLabelPhoto,
                barcodePhoto), new Subscriber<EmptyPayload>() {

            @Override
            public void onCompleted() {
                // unused
            }

            @Override
            public void onError(Throwable e) {
                // Both outcomes end the loading state first; an error shows the parsed message,
                // success opens the discussion.
                getView().hideProgressDialog();
                getView().setErrorState(ErrorParser.parseError(e).getError());
            }

            @Override
            public void onNext(EmptyPayload discussionResponse) {
                getView().hideProgressDialog();
                getView().setSuccessState(order);
            }
        });

    }

    public void requestPhotoPermission(List<String> photoNames, int code, String title) {
        checkViewAttached();

        // Example: a block with 2 photos asks for permission with count 2; with 3 the limit dialog
        // shows instead.
        if (photoNames.size() < 3) {
            getView().checkPermission(code, title, photoNames.size());
        } else {
            getView().showPhotosLimitError();
        }
    }

    public void onPermissionResult(Boolean isGranted, int code, String title, int uploadPhotos) {
        checkViewAttached();

        if (isGranted){
            // The gallery is offered only the free slots: with 2 uploaded, 3 - 2 = 1.
            getView().showGallery(code, title, 3 - uploadPhotos);
        } else {
            getView().showPickPhotoUnavailableError();
        }
    }

    public void onCommentChanged(String text) {
        // Empty text needs no trimming.
        if (text == null || text.isEmpty()){
            return;
        }

        int commentLength = text.length();
        // The text is trimmed to the limit in one pass. setText re-enters the text watcher, which
        // then finds the text within the limit. Example: 2051 becomes 2048.
        if (commentLength > 2048){
            getView().updateCommentText(text.substring(0, 2048));
            getView().showCommentWarning();
        }
    }

    public void openSettings() {
        getView().showSettingsScreen();
    }

    public void uploadPhoto(File file) {
        // A new subject for each file, handed to both the upload call and the manager so the
        // manager can follow this file's progress.
        PublishSubject<Float> progressSubject = PublishSubject.create();
        uploadManager.uploadFile(file,
                photoCompressionUseCase.uploadImage(file, progressSubject),
                progressSubject
        );
    }

    public void addPhotos(List<String> photos, List<String> alreadyUploaded, int code) {
        // Counts the photos already in the block and accepts new ones until there are 3; with 1
        // present and 4 chosen, the first 2 are uploaded and shown and the rest are skipped.
        int showedCount = alreadyUploaded.size();

        for (String photo : photos) {
            if (showedCount < 3) {
                uploadPhoto(new File(photo));
                getView().addPhoto(code, photo);
                showedCount++;
            }
        }

    }

}
