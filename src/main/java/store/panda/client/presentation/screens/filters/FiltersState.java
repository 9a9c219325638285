/*
 * Holds the filter choices the user is editing until the presenter turns them into catalog tags:
 * the sort query, applied filter values, the server price range, the chosen lower and upper
 * prices, and three on/off flags. update replaces the query, filters, bounds and range at once.
 * selectSorting and changeRange are the FilterListener callbacks that change single parts.
 * priceFrom and priceTo use -1 for unset, and hasDiscount starts false. buildPriceFrom and
 * buildPriceTo wrap a bound in a Price with the currency of the matching server bound, or return
 * null when no range is set.
 */
package store.panda.client.presentation.screens.filters;

import java.util.HashSet;
import java.util.Set;

import store.panda.client.data.model.AppliedFilters;
import store.panda.client.data.model.Price;
import store.panda.client.data.model.PriceFilter;
import store.panda.client.presentation.screens.filters.listener.FilterListener;
import store.panda.client.presentation.screens.filters.listener.FilterState;
import store.panda.client.presentation.screens.filters.listener.FilterStateHolder;

public class FiltersState implements FilterListener {
    private String query;
    private AppliedFilters filters;
    private PriceFilter priceRange;
    private float priceFrom = -1;
    private float priceTo = -1;

    private boolean fastDelivery;
    private boolean highRating;
    private boolean hasDiscount;

    /**
     * typeSelector is built on this same set instance, and getSelectedTypes returns it directly to
     * applyFilters.
     */
    private Set<PriceBoundTypes.PriceBound> selectedTypes = new HashSet<>();
    private FilterState typeSelector  = new FilterStateHolder(selectedTypes);

    public FiltersState(boolean fastDelivery, boolean highRating) {
        this.fastDelivery = fastDelivery;
        this.highRating = highRating;
    }

    public void update(AppliedFilters filters, String query, float from, float to, PriceFilter range) {
        this.filters = filters;
        this.query = query;
        priceFrom = from;
        priceTo = to;
        priceRange = range;
    }

    public boolean getFastDelivery() {
        return fastDelivery;
    }

    public boolean getHighRating()  {
        return highRating;
    }

    public AppliedFilters getFilters() {
        return filters;
    }

    public String getQuery() {
        return query;
    }

    public PriceFilter getPriceRange() {
        return priceRange;
    }

    public void setFastDelivery(boolean fastDelivery) {
        this.fastDelivery = fastDelivery;
    }

    public void setHighRating(boolean highRating) {
        this.highRating = highRating;
    }

    public boolean getHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public Set<PriceBoundTypes.PriceBound> getSelectedTypes() {
        return selectedTypes;
    }

    public FilterState getTypeSelector() {
        return typeSelector;
    }

    @Override
    public void selectSorting(String query) {
        this.query = query;
    }

    @Override
    public void changeRange(float min, float max) {
        this.priceFrom = min;
        this.priceTo = max;
    }

    /**
     * Only set bounds override: mergePriceBounds(20, -1) makes priceFrom 20 and leaves priceTo as
     * it was.
     */
    public void mergePriceBounds(float min, float max) {
        if(min > -1) {
            priceFrom = min;
        }
        if(max > -1) {
            priceTo = max;
        }
    }

    /**
     * Needs a non-null lower Price whenever a range is set. The comparison is against the floored
     * server bound, so with a lower bound of 9.5 a priceFrom of 9 counts as unchanged.
     */
    public boolean hasPriceFromChange() {
        return priceRange != null && priceFrom != Math.floor(priceRange.getPriceFrom().getPrice());
    }
    public Price buildPriceFrom() {
        if(priceRange == null) {
            return null;
        }

        return new Price(priceFrom, priceRange.getPriceFrom().getCurrency());
    }

    public boolean hasPriceToChange() {
        return priceRange != null && priceTo != Math.ceil(priceRange.getPriceTo().getPrice());
    }

    public Price buildPriceTo() {
        if(priceRange == null) {
            return null;
        }

        return new Price(priceTo, priceRange.getPriceTo().getCurrency());
    }
}
