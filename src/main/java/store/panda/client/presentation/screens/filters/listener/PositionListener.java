/*
 * Callback receiving an item position, as forwarded by FilterStateHolder.setPosition.
 */
package store.panda.client.presentation.screens.filters.listener;

public interface PositionListener {

    void onPositionSelected(int position);
}
