/*
 * Two callbacks: one shows suggestions, the other shows products for a query.
 */
package store.panda.client.presentation.screens.search;

public interface SearchNavigationListener {

    void showSuggestions();

    void showProductsView(String query);
}
