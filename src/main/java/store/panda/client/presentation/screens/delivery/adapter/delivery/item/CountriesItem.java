/*
 * Holds the country list and the title for one country card. Its type code 0 sends it to
 * CountryViewHolder in the adapter.
 */
package store.panda.client.presentation.screens.delivery.adapter.delivery.item;

import java.util.List;

public class CountriesItem extends DeliveryListItem {
    /**
     * Must differ from VariantItem.TYPE (1), because the adapter chooses the view holder by
     * switching on these codes.
     */
    public static final int TYPE = 0;

    private final List<store.panda.client.presentation.screens.delivery.adapter.country.CountryItem> countries;
    private final String title;

    public CountriesItem(List<store.panda.client.presentation.screens.delivery.adapter.country.CountryItem> countries, String title) {
        super(TYPE);
        this.countries = countries;
        this.title = title;
    }

    public List<store.panda.client.presentation.screens.delivery.adapter.country.CountryItem> getCountries() {
        return countries;
    }

    public String getTitle() {
        return title;
    }
}
