/*
 * Contract the presenter drives to switch between the dashboard and product results for a query.
 */
package store.panda.client.presentation.screens.search.view.search;

import store.panda.client.presentation.base.MvpView;

public interface SearchScreen extends MvpView {

    void showDashboard();

    void showProductsView(String query);
}
