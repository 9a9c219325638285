/*
 * Immutable row data for the country list: one warehouse stock entry and whether it is the
 * selected one, both fixed in the constructor.
 */
package store.panda.client.presentation.screens.delivery.adapter.country;

import store.panda.client.data.model.WarehouseStock;

public class CountryItem {

    private final WarehouseStock warehouse;
    private final boolean selected;

    public CountryItem(WarehouseStock warehouse, boolean selected) {
        this.warehouse = warehouse;
        this.selected = selected;
    }

    public WarehouseStock getWarehouse() {
        return warehouse;
    }

    public boolean isSelected() {
        return selected;
    }
}
