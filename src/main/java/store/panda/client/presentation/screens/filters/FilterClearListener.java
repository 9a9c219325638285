package store.panda.client.presentation.screens.filters;

/**
 * Callback with a single no-argument onFiltersChanged event, sent when a filter value changes.
 */
public interface FilterClearListener {
    void onFiltersChanged();
}
