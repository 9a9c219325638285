/*
 * Turns a DeliveryInventory into rows for the view by asking the repository. A tap is written into
 * the inventory first, and the rows are then fetched again, so the list always comes from the
 * inventory's current selection.
 */
package store.panda.client.presentation.screens.product.delivery.screen;

import store.panda.client.data.repository.DeliveryRepository;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.screens.product.delivery.adapter.delivery.DeliveryAdapter;

public class DeliveryPresenter extends BasePresenter<DeliveryView> {

    private final DeliveryRepository repository;

    public DeliveryPresenter(DeliveryRepository repository) {
        this.repository = repository;
    }

    public void loadDelivery(DeliveryInventory model) {
        getView().setData(repository.getDeliveryItems(model));
    }

    public void updateSelection(DeliveryInventory model, DeliveryAdapter.DeliverySelection selection) {
        // Changes the caller's inventory in place, then reloads the rows so the radio buttons show
        // the new warehouse and shipment.
        model.setSelection(selection.getWarehouseId(), selection.getShipmentId());
        getView().setData(repository.getDeliveryItems(model));
    }

    public void selectVariant(DeliveryInventory model, DeliveryAdapter.DeliverySelection selection) {
        // Order matters here: the inventory is updated before getVariantSelection receives it, and
        // the refreshed list reaches the view before the view is given the result.
        updateSelection(model, selection);
        VariantSelection variantSelection = repository.getVariantSelection(model, selection);
        getView().applyVariantSelection(variantSelection);
    }

    @Override
    protected void onDestroy() {

    }
}
