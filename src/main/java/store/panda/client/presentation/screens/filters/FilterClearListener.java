package store.panda.client.presentation.screens.filters;

/**
 * Callback with a single no-argument onClear event.
 */
public interface FilterClearListener {
    void onClear();
}
