/*
 * Drives the create and edit review screen. It loads order details when a review has no product
 * yet, binds the product info to the view, submits the review, and sends photo uploads to a
 * PhotoUploadManager, capped at five photos. The subscription field keeps at most one submit
 * request, and that request is dropped when the view detaches. Submit runs on the io scheduler and
 * delivers on the Android main thread. initReview feeds back into bindProduct once the order
 * arrives, so the view moves from a pending state to a bound product.
 */
package store.panda.client.presentation.screens.reviews.createreview;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import store.panda.client.data.model.OrderDetails;
import store.panda.client.data.model.OrderItem;
import store.panda.client.data.model.Review;
import store.panda.client.data.remote.request.ReviewSubmitRequest;
import store.panda.client.domain.usecase.ImageUploadInteractor;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.domain.usecase.ReviewProvider;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class CreateReviewPresenter extends BasePresenter<CreateReviewView> {

    private final ReviewProvider createUseCase;
    private final ImageUploadInteractor imageUseCase;
    private final PurchaseInteractor initUseCase;

    private final PhotoUploadManager uploadManager;

    /**
     * Holds only the current submit request; the order fetch in initReview goes through the base
     * class subscribe and is not stored here.
     */
    private Subscription subscription;

    public CreateReviewPresenter(PhotoUploadManager uploadManager,
                                 ReviewProvider createUseCase,
                                 ImageUploadInteractor imageUseCase,
                                 PurchaseInteractor initUseCase) {
        this.uploadManager = uploadManager;
        this.createUseCase = createUseCase;
        this.imageUseCase = imageUseCase;
        this.initUseCase = initUseCase;
    }

    @Override
    protected void onViewDetached() {
        // Stops a running submit so its callbacks no longer reach a detached view.
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    public void submitReview(boolean newReview, String productId, ReviewSubmitRequest reviewSubmitRequest) {
        checkViewAttached();
        // reviewSubmitRequest must not be null. A null productId or rating ends the call here,
        // before the progress dialog shows, and leaves any earlier submit running.
        if (!validateParameters(productId, reviewSubmitRequest.getRating())) {
            return;
        }
        // Cancelling the previous submit first keeps two requests from both hiding the dialog and
        // reporting results.
        SubscriptionUtils.unsubscribeSafely(subscription);
        getView().showProgressDialog();
        // When newReview is true the review is created through fetchReview, otherwise it is edited
        // through updateReview; both emit the saved Review.
        subscription = (newReview ?
                createUseCase.fetchReview(productId, reviewSubmitRequest) :
                createUseCase.updateReview(productId, reviewSubmitRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Review>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideProgressDialog();
                        // The text shown comes from the error that ErrorParser extracts from the
                        // throwable.
                        getView().showCreateReviewError(ErrorParser.parse(e).getError());
                    }

                    @Override
                    public void onNext(Review review) {
                        getView().hideProgressDialog();
                        getView().showSuccessState(review);
                    }
                });
    }

    /**
     * Only null counts as invalid, so a rating of 0 still passes.
     */
    private boolean validateParameters(String productId, Integer rating) {
        if (productId == null || rating == null) {
            getView().showParametersError();
            return false;
        }
        return true;
    }

    public void requestPhotoPermission(int requestCode) {
        checkViewAttached();
        getView().checkPermission(requestCode);
    }

    /**
     * When aBoolean is true the dialog is offered the slots left out of five; for example, 2
     * attached photos leaves 3. A null aBoolean throws on unboxing.
     */
    public void onImageSourceResult(Boolean aBoolean, int photosCount) {
        checkViewAttached();
        if (aBoolean) {
            getView().showImageSourceDialog(5 - photosCount);
        } else {
            getView().showPickPhotoUnavailableError();
        }
    }

    public void bindProduct(ReviewEntity completeReview) {
        // A missing product id marks the entity as partial. The order is then fetched first, and
        // this method is entered again with the complete entity.
        if (completeReview.getProductId() == null) {
            initReview(completeReview);
        } else {
            getView().showSuccessState();
            getView().setUpUploadManager(uploadManager, 5);

            // Today's date, formatted as the day and the full month name in the device locale, is
            // passed to the view as the displayed date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
            getView().bindUI(completeReview);
            getView().showProductInfo(completeReview, simpleDateFormat.format(new Date()));
        }
    }

    /**
     * On failure the partial entity is handed back to the view together with the error message.
     */
    public void initReview(ReviewEntity partialReview) {
        getView().showPendingState();
        subscribe(initUseCase.getOrderByPurchase(partialReview.getOrderId()),
                new Subscriber<OrderDetails>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showInitReviewError(ErrorParser.parse(e).getError(), partialReview);
                    }

                    @Override
                    public void onNext(OrderDetails orderDetails) {
                        // Only the first order item is read, so the order must contain at least
                        // one item.
                        OrderItem orderItem = orderDetails.getItems().get(0);
                        ReviewEntity review = new ReviewEntity.ReviewEntityBuilder()
                                .setOrderId(orderDetails.getId())
                                .setRating(partialReview.getRating())
                                .setProductId(orderItem.getProductId())
                                .setProductTitle(orderItem.getTitle())
                                .setProductImage(orderItem.getImage())
                                .setProductTotalPrice(orderItem.getTotalPrice())
                                .setOrderId(orderDetails.getId())
                                .setReview(orderItem.getReview())
                                .setMayLeaveReview(orderItem.getMayLeaveReview())
                                .setOrderStatus(orderDetails.getStatus())
                                .build();
                        bindProduct(review);
                    }
                });
    }

    public void uploadPhoto(File imageFile) {
        // A new subject for each file carries that file's upload progress from the image use case
        // to the upload manager.
        PublishSubject<Float> uploadProgressObservable = PublishSubject.create();
        uploadManager.uploadFile(imageFile, imageUseCase.uploadImage(imageFile, uploadProgressObservable),
                uploadProgressObservable);
    }

    public void uploadPhotos(List<String> uris) {
        uploadManager.startUploads(uris);
    }

    public void requestPermissions() {
        getView().showPermissionRequestScreen();
    }

    /**
     * Adds at most 5 minus currentAttachedPhotosCount photos, in list order, and skips the rest.
     * For example, with 3 attached and 4 paths, only the first two are uploaded and shown.
     */
    public void addPhotos(List<String> paths, int currentAttachedPhotosCount) {
        for (String photoPath : paths) {
            if (currentAttachedPhotosCount < 5) {
                uploadPhoto(new File(photoPath));
                getView().addPhoto(photoPath);
                currentAttachedPhotosCount++;
            }
        }
    }

    /**
     * Touching the screen, a focus change and an editor action all do the same thing: they hide
     * the keyboard.
     */
    public void onScreenTouched() {
        getView().hideKeyboard();
    }

    public void onFocusChanged() {
        getView().hideKeyboard();
    }

    public void onEditorAction() {
        getView().hideKeyboard();
    }
}
