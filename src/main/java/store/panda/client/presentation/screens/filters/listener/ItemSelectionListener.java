/*
 * Callback for a category being picked, receiving the Category itself.
 */
package store.panda.client.presentation.screens.filters.listener;

import store.panda.client.data.model.Category;

public interface ItemSelectionListener {

    void onItemSelected(Category category);
}
