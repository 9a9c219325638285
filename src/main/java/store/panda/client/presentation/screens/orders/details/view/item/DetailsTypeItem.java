/*
 * List entry of the TYPE kind pairing a title with a Price, held in the field named product; both
 * are stored as passed, including null.
 */
package store.panda.client.presentation.screens.orders.details.view.item;

import store.panda.client.data.model.Price;

public class DetailsTypeItem extends DetailsItem {

    private final String title;

    private final Price product;

    public DetailsTypeItem(String title, Price product) {
        super(DetailsItem.TYPE);
        this.title = title;
        this.product = product;
    }

    public String getTitle() {
        return title;
    }

    public Price getProduct() {
        return product;
    }
}
