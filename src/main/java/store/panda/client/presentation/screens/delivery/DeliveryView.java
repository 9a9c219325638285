/*
 * Lists what DeliveryPresenter calls on its screen: replace the shown list items, report a
 * confirmed DeliverySelection, and close.
 */
package store.panda.client.presentation.screens.delivery;

import java.util.List;

import store.panda.client.presentation.base.MvpView;
import store.panda.client.presentation.screens.delivery.model.DeliverySelection;
import store.panda.client.presentation.screens.delivery.adapter.delivery.item.DeliveryListItem;

public interface DeliveryView extends MvpView {

    void close();

    void showAdapterItems(List<DeliveryListItem> delivery);

    void showDelivery(DeliverySelection deliverySelection);
}
