/*
 * Holds one page of reviews with offset and total as boxed Integers, which stay null rather than 0
 * when unset, so unboxing them can throw.
 */
package store.panda.client.data.remote.response;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.Review;

public class ReviewPage {

    private List<Review> reviews;

    private Integer offset;

    private Integer total;

    public List<Review> getReviews() {
        // A missing list yields a new mutable ArrayList on each call, and additions to it are not
        // kept in the page.
        if (reviews == null) return new ArrayList<>();
        return reviews;
    }

    public Integer getTotal() {
        return total;
    }

    public Integer getOffset() {
        return offset;
    }
}
