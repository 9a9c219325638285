/*
 * Base of every delivery list row; its fixed type code decides which view holder the adapter
 * builds.
 */
package store.panda.client.presentation.screens.delivery.adapter.delivery.item;

public class DeliveryListItem {
    private final int type;

    public DeliveryListItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
