/*
 * A page of review entries, with a total count and an offset read through getters.
 */
package store.panda.client.data.model;

import java.util.ArrayList;
import java.util.List;

public class ReviewList {
    private List<ReviewWrapper> reviews;
    private int total;
    private int offset;

    public ReviewList() {
    }

    public ReviewList(List<ReviewWrapper> reviews) {
        this.reviews = reviews;
    }

    public List<ReviewWrapper> getReviews() {
        // When reviews is null, each call returns a new empty list that is not stored, so items
        // added to it are lost.
        if (reviews == null) return new ArrayList<>();
        return reviews;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }
}
