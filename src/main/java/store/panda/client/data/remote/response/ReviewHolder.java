/*
 * Wraps one Review; getReview returns null when none was set.
 */
package store.panda.client.data.remote.response;

import store.panda.client.data.model.Review;

public class ReviewHolder {

    private Review review;

    public Review getReview() {
        return review;
    }
}
