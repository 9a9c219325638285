/*
 * Callback that reports a new position as an int.
 */
package store.panda.client.presentation.screens.product.product.adapter;

public interface PositionListener {
    void onPositionChanged(int position);
}
