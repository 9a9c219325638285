/*
 * Wraps a list of categories whose getter never returns null.
 */
package store.panda.client.data.remote.response;

import java.util.Collections;
import java.util.List;

import store.panda.client.data.model.Category;

public class CategoryList {

    private List<Category> categories;

    public List<Category> getCategories() {
        // A missing list yields the shared immutable empty list, so callers must not add to the
        // result.
        if (categories == null) return Collections.emptyList();
        return categories;
    }
}
