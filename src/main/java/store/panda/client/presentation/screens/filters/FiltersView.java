/*
 * Screen contract driven by FiltersPresenter. A load is wrapped in showProgress, then hideProgress
 * and showContent; showAllFilters and showFilters carry the loaded options and current values.
 * Applying filters ends in showTags and showResults, or in showPriceRangeError for a bad range.
 */
package store.panda.client.presentation.screens.filters;

import java.util.ArrayList;

import store.panda.client.data.model.AppliedFilters;
import store.panda.client.data.model.Category;
import store.panda.client.data.model.PriceFilter;
import store.panda.client.data.model.Tag;
import store.panda.client.data.remote.response.FiltersData;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.screens.catalog.ItemsStore;

public interface FiltersView extends MvpView {

    /**
     * priceFrom and priceTo arrive as -1 when the loaded data has no price filter, and sortQuery
     * is empty when no sort is chosen.
     */
    void showFilters(AppliedFilters filters, PriceFilter priceFilter, float priceFrom, float priceTo, String sortQuery, Category category, boolean fastDelivery, boolean highRating, boolean hasDiscount);
    void showAllFilters(FiltersData filtersData, ItemsStore items, String currencyCode);
    void showCategory(Category category, boolean showAllCategories, boolean showBestCategory);
    void showResults();
    void showTags(ArrayList<Tag> items);
    void showPriceRangeError();
    void hideProgress();
    void showProgress();
    void showContent();
    void showSearchProgress();
    void showError(String error);
}
