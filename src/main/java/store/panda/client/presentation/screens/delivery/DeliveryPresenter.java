/*
 * Drives the delivery sheet by turning a DeliveryModel into list items through the mapper and
 * pushing them to the attached DeliveryView. Selecting writes the chosen warehouse and shipment
 * ids into the same model and redraws the list. Confirming does the same, hands the view the
 * option the mapper finds for that choice, and then closes.
 */
package store.panda.client.presentation.screens.delivery;

import store.panda.client.domain.mapping.DeliveryItemsMapper;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.delivery.model.DeliveryModel;
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter;

public class DeliveryPresenter extends BasePresenter<DeliveryView> {

    private final DeliveryItemsMapper useCase;

    public DeliveryPresenter(DeliveryItemsMapper useCase) {
        this.useCase = useCase;
    }

    @Override
    protected void onViewDetached() {

    }

    public void loadDelivery(DeliveryModel model) {
        getView().showAdapterItems(useCase.mapDelivery(model));
    }

    public void selectDelivery(DeliveryModel delivery, DeliveryAdapter.Selection sel) {
        // The model is changed in place, so any other holder of this DeliveryModel sees the new
        // ids.
        delivery.setWarehouseInfo(sel.getWarehouseId(), sel.getShipmentId());
        getView().showAdapterItems(useCase.mapDelivery(delivery));
    }

    public void confirmDelivery(DeliveryModel delivery, DeliveryAdapter.Selection sel) {
        // Running selectDelivery first means findDeliveryOption sees the model with the new ids
        // already set, and the list is redrawn before the result is shown.
        selectDelivery(delivery, sel);
        getView().showDelivery(useCase.findDeliveryOption(delivery, sel));
        getView().close();
    }

    public void close() {
        getView().close();
    }
}
