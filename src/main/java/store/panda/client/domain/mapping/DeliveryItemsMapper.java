/*
 * Turns a DeliveryModel's warehouse stock into delivery screen list items and picks the current
 * delivery selection. mapDelivery builds a country section with one entry per warehouse that has
 * shipments and, when the model's shipment and warehouse ids match, a second section with that
 * warehouse's shipments as variants. findDeliveryOption applies the same matching rule but returns
 * one DeliverySelection, falling back to the first available shipment. The Context only supplies
 * section titles.
 */
package store.panda.client.domain.mapping;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.DeliveryOption;
import store.panda.client.data.model.WarehouseStock;
import store.panda.client.presentation.screens.delivery.adapter.country.CountryItem;
import store.panda.client.presentation.screens.delivery.model.DeliveryModel;
import store.panda.client.presentation.screens.delivery.model.DeliverySelection;
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter;
import store.panda.client.presentation.screens.delivery.adapter.delivery.item.DeliveryListItem;
import store.panda.client.presentation.screens.delivery.adapter.variant.VariantModel;

public class DeliveryItemsMapper {

    private final Context context;

    public DeliveryItemsMapper(final Context context) {
        this.context = context;
    }

    /**
     * Builds a country section and, when a warehouse matches, a variant section. A warehouse
     * matches when its id equals getWarehouseId() and one of its shipment ids equals
     * getShipmentId(). Null or empty warehouses give an empty list.
     */
    public List<DeliveryListItem> mapDelivery(final DeliveryModel deliveryModel) {
        final List<DeliveryListItem> result = new ArrayList<>();

        final String shipmentId = deliveryModel.getShipmentId();
        final String warehouseId = deliveryModel.getWarehouseId();

        final List<store.panda.client.data.model.WarehouseStock> warehouses = deliveryModel.getWarehouses();

        if (warehouses != null && !warehouses.isEmpty()) {
            final List<CountryItem> countries = new ArrayList<>();

            // Holds the matching warehouse's shipments; if several warehouses match, the last one
            // in list order wins because each match overwrites it.
            ShipmentGroup shipmentGroup = null;
            for (final store.panda.client.data.model.WarehouseStock warehouse : deliveryModel.getWarehouses()) {

                final List<DeliveryOption> shipments = warehouse.getShipments();
                // Warehouses without shipments are left out of the country section entirely.
                if (shipments == null || shipments.isEmpty()) continue;

                boolean itemSelected = false;

                // A warehouse is selected when any of its shipments has the model's shipment id
                // and its own id equals the model's warehouse id; for shipment id s2 and warehouse
                // id w1, warehouse w1 with shipments s1, s2 is selected while w2 with s2 is not.
                // TextUtils.equals counts two nulls as equal.
                for (DeliveryOption shipment : shipments) {
                    itemSelected = TextUtils.equals(shipmentId, shipment.getId())
                            && TextUtils.equals(warehouse.getWarehouseId(),
                            warehouseId);
                    if (itemSelected) break;
                }

                if (itemSelected) {
                    shipmentGroup = new ShipmentGroup(warehouse.getShipments(), warehouse.getWarehouseId());
                }

                // Each listed warehouse gets a CountryItem, flagged selected only when it matched.
                countries.add(new CountryItem(warehouse, itemSelected));
            }

            // The country section is added even when every warehouse was skipped, giving a section
            // with an empty list.
            result.add(new store.panda.client.presentation.screens.delivery.adapter.delivery.item.CountriesItem(countries,
                    context.getString(R.string.delivery_country_title)));

            if (shipmentGroup != null) {
                final List<VariantModel> variants = new ArrayList<>();

                final String variantsWarehouseId = shipmentGroup.getWarehouseId();

                // Inside the matched warehouse each shipment is flagged by shipment id alone, so
                // the one whose id equals the model's shipment id shows as selected.
                for (DeliveryOption shipment : shipmentGroup.getShipments()) {
                    variants.add(new VariantModel(shipment,
                            variantsWarehouseId,
                            TextUtils.equals(shipmentId, shipment.getId())));
                }

                result.add(new store.panda.client.presentation.screens.delivery.adapter.delivery.item.VariantItem(variants,
                        context.getString(R.string.delivery_variants_title)));
            }
        }

        return result;
    }



    /**
     * Looks for the shipment matching getShipmentId() and the warehouse matching getWarehouseId().
     * The warehouse list must be non-null, or the loop throws.
     */
    public DeliverySelection findDeliveryOption(final DeliveryModel model,
                                                        final DeliveryAdapter.Selection selection) {

        // Returns null when no warehouse has any shipment.
        final String shipmentId = model.getShipmentId();
        final String warehouseId = model.getWarehouseId();

        DeliveryOption deliveryOption;
        WarehouseStock fallback = null;

        for (final WarehouseStock warehouse : model.getWarehouses()) {
            final List<DeliveryOption> shipments = warehouse.getShipments();
            if (shipments == null || shipments.isEmpty()) continue;
            // Remembers the first warehouse with shipments for the fallback used when nothing
            // matches.
            if (fallback == null) fallback = warehouse;

            for (final DeliveryOption shipment : shipments) {
                if (TextUtils.equals(shipmentId, shipment.getId())
                        && TextUtils.equals(warehouse.getWarehouseId(),
                        warehouseId)) {
                    // On a match the shipment and warehouse ids come from the selection argument
                    // rather than the matched objects, and the item id comes from the model; the
                    // fallback result sets no item id and uses the fallback warehouse's own ids.
                    return new DeliverySelection.Builder()
                            .shipmentId(selection.getShipmentId())
                            .warehouse(warehouse)
                            .shipment(shipment)
                            .itemId(model.getItemId())
                            .warehouseId(selection.getWarehouseId())
                            .build();
                }
            }
        }

        // Nothing matched: fall back to the first shipment of the first warehouse that has shipments
        if (fallback == null) return null;
        final WarehouseStock warehouse = fallback;
        // The fallback warehouse was recorded only when its shipment list was non-empty, so index
        // 0 exists.
        deliveryOption = warehouse.getShipments().get(0);

        return new DeliverySelection.Builder()
                .shipmentId(deliveryOption.getId())
                .warehouseId(warehouse.getWarehouseId())
                .warehouse(warehouse)
                .shipment(deliveryOption)
                .build();
    }

    /**
     * Pairs a matched warehouse's shipment list with its id so the variant section can be built
     * after the country loop finishes.
     */
    private static class ShipmentGroup {

        private final List<DeliveryOption> shipments;

        private final String warehouseId;


        public ShipmentGroup(List<DeliveryOption> shipments, String warehouseId) {
            this.shipments = shipments;
            this.warehouseId = warehouseId;
        }

        public List<DeliveryOption> getShipments() {
            return shipments;
        }

        public String getWarehouseId() {
            return warehouseId;
        }

    }

}
