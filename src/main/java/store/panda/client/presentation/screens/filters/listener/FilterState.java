/*
 * Shared filter state that stores price bounds and receives item positions reported by the range
 * holder.
 */
package store.panda.client.presentation.screens.filters.listener;

import store.panda.client.presentation.screens.filters.PriceBoundTypes;

public interface FilterState {

    void setPosition(int itemPosition);

    void applyFilter(PriceBoundTypes.PriceBound priceBound);
}
