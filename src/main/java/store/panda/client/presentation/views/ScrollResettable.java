package store.panda.client.presentation.views;

/**
 * A screen part that can scroll back to its start.
 */
public interface ScrollResettable {
    void resetScroll();
}
