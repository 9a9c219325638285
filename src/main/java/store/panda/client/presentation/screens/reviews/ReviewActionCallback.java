package store.panda.client.presentation.screens.reviews;

public interface ReviewActionCallback {

    void onSuccess(long reviewId, boolean like);

    /**
     * Optional to override; by default reviewId is ignored and the exception is passed to
     * Timber.e.
     */
    default void onError(long reviewId, Exception e) {
        timber.log.Timber.e(e);
    }
}
