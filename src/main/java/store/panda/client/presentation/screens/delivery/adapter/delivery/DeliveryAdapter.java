/*
 * Turns a list of delivery items into two kinds of card rows, a country-list card and a
 * variant-list card, both inflated from the same card-with-list layout. getItemViewType reads each
 * item's type code, and onCreateViewHolder uses that code to pick the holder, handing it the
 * matching listener given to the constructor. Both listener interfaces deliver the same Selection
 * value, so callers get a shipment id and a warehouse id whichever card was tapped.
 */
package store.panda.client.presentation.screens.delivery.adapter.delivery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.base.ListAdapter;
import store.panda.client.presentation.screens.delivery.adapter.delivery.holder.CountryViewHolder;
import store.panda.client.presentation.screens.delivery.adapter.delivery.holder.VariantsViewHolder;
import store.panda.client.presentation.screens.delivery.adapter.delivery.item.CountriesItem;
import store.panda.client.presentation.screens.delivery.adapter.delivery.item.DeliveryListItem;
import store.panda.client.presentation.screens.delivery.adapter.delivery.item.VariantItem;

public class DeliveryAdapter extends ListAdapter {
    private final CountrySelectListener countrySelectListener;
    private final VariantSelectListener variantSelectListener;

    public DeliveryAdapter(CountrySelectListener countrySelectListener, VariantSelectListener variantSelectListener) {
        this.countrySelectListener = countrySelectListener;
        this.variantSelectListener = variantSelectListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The cases are CountriesItem.TYPE (0) and VariantItem.TYPE (1). Any other code from
        // getItemViewType throws here, so a new item kind needs its own case.
        switch (viewType) {
            case CountriesItem.TYPE:
                // attachToRoot is false because the RecyclerView adds the row view to the parent
                // itself.
                return new CountryViewHolder(inflater.inflate(R.layout.item_delivery_card_with_list, parent, false), countrySelectListener);

            case VariantItem.TYPE:
                return new VariantsViewHolder(inflater.inflate(R.layout.item_delivery_card_with_list, parent, false), variantSelectListener);

            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every list entry must be a DeliveryListItem, since any other object fails this cast with
        // ClassCastException; the returned code is what the switch in onCreateViewHolder matches.
        return ((DeliveryListItem) getItems().get(position)).getType();
    }

    /**
     * Only the variants card receives this listener; CountrySelectListener has the same shape but
     * goes only to the country card.
     */
    public interface VariantSelectListener {
        void onSelected(Selection selection);
    }

    public interface CountrySelectListener {
        void onSelected(Selection selection);
    }

    /**
     * Carries the chosen shipment (delivery variant) id and warehouse id to either listener. Both
     * listeners take the same type.
     */
    public static class Selection {
        private final String shipmentId;
        private final String warehouseId;

        public Selection(String shipmentId, String warehouseId) {
            this.shipmentId = shipmentId;
            this.warehouseId = warehouseId;
        }

        public String getShipmentId() {
            return shipmentId;
        }

        public String getWarehouseId() {
            return warehouseId;
        }
    }
}
