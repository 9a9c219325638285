/*
 * Relays category and search requests straight to the attached SearchView and keeps no state of
 * its own.
 */
package store.panda.client.presentation.screens.search.view;

import java.util.List;

import store.panda.client.data.model.Tag;
import store.panda.client.presentation.base.BasePresenter;

public class SearchFragmentPresenter extends BasePresenter<SearchView> {

    @Override
    public void attachView(SearchView view) {
        super.attachView(view);
    }

    /**
     * Holds no subscriptions, so detaching needs no cleanup.
     */
    @Override
    protected void onViewDetached() {

    }

    public void showCategories(){
        getView().showCategories();
    }

    public void openSearch(List<Tag> catalogTags) {
        getView().openSearch(catalogTags);
    }
}
