/*
 * List entry holding an address string, tagged with the ADDRESS type, value 1.
 */
package store.panda.client.presentation.screens.orders.details.view.item;

public class DetailsAddressItem extends DetailsItem {

    private final String address;

    public DetailsAddressItem(String address) {
        super(DetailsItem.ADDRESS);
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
