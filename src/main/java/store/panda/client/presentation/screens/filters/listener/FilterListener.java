/*
 * Receives the user's price range choice as floats and the chosen sort key.
 */
package store.panda.client.presentation.screens.filters.listener;

public interface FilterListener {

    void changeRange(float from, float to);

    void selectSorting(String value);
}
