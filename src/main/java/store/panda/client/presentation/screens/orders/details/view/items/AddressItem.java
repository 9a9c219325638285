/*
 * Carries one address string as a details list entry with view type 1.
 */
package store.panda.client.presentation.screens.orders.details.view.items;

public class AddressItem extends DetailsItem {

    private final String address;

    public AddressItem(String address) {
        super(1);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
