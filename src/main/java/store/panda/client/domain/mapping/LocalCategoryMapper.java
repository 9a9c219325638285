/*
 * Wraps a category in a new Insertion tagged with the fixed string "local_category".
 */
package store.panda.client.domain.mapping;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Insertion;

public class LocalCategoryMapper extends Mapper<Category, Insertion<Category>> {

    @Override
    public Insertion<Category> map(Category category) {
        return new Insertion<Category>("local_category", category);
    }
}
