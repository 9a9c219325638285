/*
 * Calls on the catalog screen, from state switches to tag handling. getSelectedTags is the only
 * method declared here that returns a value, so the selected tags are kept by the view and read
 * back from it.
 */
package store.panda.client.presentation.screens.catalog;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.data.model.Category;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.data.model.TotalCount;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.screens.products.base.ProductsView;

/**
 * The catalog screen as its presenter drives it: loading, error and empty states, the product
 * pages, the tags row and the toolbar. Implemented by CatalogFragment.
 */
public interface CatalogView extends ProductsView {

    void showJinLogo();

    void hideJinLogo();

    void hideAppBar();

    void setToolbarTitle(String title);

    void showLoading();

    void showError();

    void showNetworkError();

    /**
     * Items arrive as insertions of any type, with the analytics attributes and a PagingResult
     * alongside.
     */
    void showProducts(List<Insertion<? extends Object>> items, EventAttributes eventAttributes, PagingResult pagingResult);

    /**
     * Filtered results come as category insertions plus one total-count insertion.
     */
    void showFilteredProducts(List<Insertion<Category>> categories, Insertion<TotalCount> totalCount);

    void clearProducts();

    void showEmptyCatalog();

    void showEmptyProductSearch();

    void showEmptyBrandSearch();

    void showEmptySearch();

    void showSearchSuggestions();

    void showTags(List<Tag> tags);

    void hideTags();

    void removeSelectedTag(Tag tag);

    /**
     * Returns an ArrayList, the same type that showFiltersSheet takes, so the selection can be
     * handed to the filters sheet as is.
     */
    ArrayList<Tag> getSelectedTags();

    void showClearTags();

    void hideClearTags();

    void setupTagsScroll();

    void activateTagsBackground();

    void deactivateTagsBackground();

    void showFiltersSheet(ArrayList<Tag> tags);

    void openShop(Shop shop, EventAttributes eventAttributes);

    void closeCatalog();
}
