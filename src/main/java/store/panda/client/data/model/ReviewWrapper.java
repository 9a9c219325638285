/*
 * Holds one review entry of one of two kinds, chosen by type: a published Review or an
 * OrderProduct that still awaits a review.
 */
package store.panda.client.data.model;

public class ReviewWrapper {
    /**
     * Values for type; the constructor does not check that type matches which of the two objects
     * is non-null.
     */
    public static final int TYPE_FUTURE_REVIEW = 0;
    public static final int TYPE_REVIEW = 1;

    private int type;
    private Review publishedReview;
    private OrderProduct futureReview;

    public ReviewWrapper(int type, Review publishedReview, OrderProduct futureReview) {
        this.type = type;
        this.publishedReview = publishedReview;
        this.futureReview = futureReview;
    }

    public int getType() {
        return type;
    }

    public Review getPublishedReview() {
        return publishedReview;
    }

    public OrderProduct getFutureReview() {
        return futureReview;
    }

    @Override
    public String toString() {
        return "ReviewWrapper{" +
                "type=" + type +
                ", publishedReview=" + publishedReview +
                ", futureReview=" + futureReview +
                '}';
    }
}
