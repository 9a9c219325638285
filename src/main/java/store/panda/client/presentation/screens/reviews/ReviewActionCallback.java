package store.panda.client.presentation.screens.reviews;

public interface ReviewActionCallback {

    void onSuccess(long reviewId, boolean like);

    /**
     * Optional to override; by default reviewId is ignored and the exception is passed to
     * g.a.a_2.b.
     */
    default void onError(long reviewId, Exception e) {
        g.a.a_2.b(e);
    }
}
