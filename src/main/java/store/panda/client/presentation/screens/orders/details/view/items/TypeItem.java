/*
 * Pairs a name string with a Price as a details list entry of view type 2; both are returned
 * unchanged through their getters.
 */
package store.panda.client.presentation.screens.orders.details.view.items;

import store.panda.client.data.model.Price;

public class TypeItem extends DetailsItem {

    private final String name;
    private final Price type;

    public TypeItem(String name, Price type) {
        super(2);
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Price getType() {
        return type;
    }
}
