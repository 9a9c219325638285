/*
 * Abstract base for search responses that carries items, a total, an offset, query ids and
 * suggested categories; its fields are only read here.
 */
package store.panda.client.data.remote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import store.panda.client.data.model.Category;

public abstract class SearchResult<T> {

    private List<T> list;
    private int total;
    private int offset;
    private String qId;
    private String qpId;
    private int shuffle;
    private String realQuery;
    private List<Category> searchCategories;

    public List<T> getList() {
        // When list is null, each call returns a new mutable ArrayList, so items added to it are
        // not kept.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getOffset() {
        return offset;
    }

    public String getQid() {
        return qId;
    }

    public String getQpId() {
        return qpId;
    }

    /**
     * Boxes the primitive int, so the result is never null and is 0 when unset.
     */
    public Integer getShuffle() {
        return shuffle;
    }

    public String getRealQuery() {
        return realQuery;
    }

    public List<Category> getSearchCategories() {
        // Unlike getList(), this empty fallback is immutable, so adding to it throws
        // UnsupportedOperationException.
        if (searchCategories == null) {
            return Collections.emptyList();
        }
        return searchCategories;
    }
}
