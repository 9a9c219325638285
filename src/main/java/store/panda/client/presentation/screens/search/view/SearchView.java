package store.panda.client.presentation.screens.search.view;

import java.util.List;

import store.panda.client.data.model.Tag;
import store.panda.client.presentation.base.MvpView;

/**
 * Screen contract for the search container: a loading state and a list of catalog tags.
 */
public interface SearchView extends MvpView {
    void showLoading();

    void showCatalogTags(List<Tag> tags);
}
