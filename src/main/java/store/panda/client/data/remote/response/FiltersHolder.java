/*
 * Pairs two FiltersData sets, one under allFilters and one under pointsFilters; either getter
 * returns null when its field is unset.
 */
package store.panda.client.data.remote.response;

public class FiltersHolder {

    private FiltersData allFilters;

    private FiltersData pointsFilters;

    public FiltersData getAllFilters() {
        return allFilters;
    }

    public FiltersData getPointsFilters() {
        return pointsFilters;
    }
}
