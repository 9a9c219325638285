/*
 * Callbacks the host activity implements so the main catalog screen can hand off navigation:
 * opening the catalog with filter tags, opening a category, or switching tabs.
 */
package store.panda.client.presentation.screens.main.navigation;

import android.os.Parcelable;

import java.util.List;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Tag;

public interface CatalogNavigationListener {

    void onOpenCatalogActionListener(List<Tag> filtersData);

    void onOpenCategoriesActionListener(Category category);

    void onOpenCatalogWithTabChange();
}
