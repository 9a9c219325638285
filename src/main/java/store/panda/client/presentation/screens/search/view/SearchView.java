package store.panda.client.presentation.screens.search.view;

import java.util.List;

import store.panda.client.data.model.Tag;
import store.panda.client.presentation.base.MvpView;

/**
 * Screen contract for the search container: the categories list, and the search screen opened with catalog tags.
 */
public interface SearchView extends MvpView {
    void showCategories();

    void openSearch(List<Tag> tags);
}
