/*
 * Holds one page of DisputeItem entries with total and offset integers; both integers stay 0 when
 * they are not set.
 */
package store.panda.client.data.remote.response;

import java.util.Collections;
import java.util.List;

import store.panda.client.data.model.DisputeItem;

public class DiscussionPage {

    private List<DisputeItem> discussions;

    private int total;

    private int offset;

    public List<DisputeItem> getDiscussions() {
        // A missing list gives the immutable empty list, so callers can iterate without a null
        // check but cannot add items.
        if (discussions == null) return Collections.emptyList();
        return discussions;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }
}
