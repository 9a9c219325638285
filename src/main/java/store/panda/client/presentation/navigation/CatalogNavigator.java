/*
 * One-method callback a screen uses to navigate to the catalog.
 */
package store.panda.client.presentation.navigation;

public interface CatalogNavigator {
    void navigateToCatalog();
}
