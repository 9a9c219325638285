/*
 * FilterState backed by a set of price bounds supplied by the caller and edited in place.
 */
package store.panda.client.presentation.screens.filters.listener;

import java.util.Set;

import store.panda.client.presentation.screens.filters.PriceBoundTypes;

public class FilterStateHolder implements FilterState {

    private PositionListener positionListener;

    private Set<PriceBoundTypes.PriceBound> filters;

    public FilterStateHolder(Set<PriceBoundTypes.PriceBound> filters) {
        this.filters = filters;
    }

    @Override
    public void applyFilter(PriceBoundTypes.PriceBound priceBound) {
        // Removing before adding replaces an equal element already in the set with the new object,
        // because add alone would keep the old one.
        filters.remove(priceBound);
        filters.add(priceBound);
    }

    @Override
    public void setPosition(int itemPosition) {
        // Positions are dropped while no listener is set.
        if (positionListener != null) {
            positionListener.onPositionSelected(itemPosition);
        }
    }
}
