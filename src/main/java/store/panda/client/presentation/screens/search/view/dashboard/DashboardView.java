/*
 * Callbacks the dashboard presenter uses to switch the screen between placeholder, list and error
 * states, and to navigate to search results or a product.
 */
package store.panda.client.presentation.screens.search.view.dashboard;

import java.util.List;

import store.panda.client.data.model.ProductSummary;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.screens.search.adapter.item.SearchItem;

public interface DashboardView extends MvpView {
    /**
     * Receives a message parsed from the failure; the dashboard fragment only swaps in its error
     * panel.
     */
    void showError(String error);

    void showDashboardSkeleton();

    void showSearchSkeleton();

    void showSearchItems(List<SearchItem> searchItems);

    void openSearchResults(String title);

    void openProduct(ProductSummary product, EventAttributes attributes);
}
