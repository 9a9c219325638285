/*
 * Turns a ShipmentTracking response into the flat row list of the order-tracking screen and
 * creates a holder for each row. setOrder builds the rows in a fixed order and hands them to
 * setItems. getItemViewType then reads each row's own type code, which createItemViewHolder maps
 * to a layout. The one Listener is shared by the info row and the track-number holder to pass
 * clicks out.
 */
package store.panda.client.presentation.screens.orders.track.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.DeliveryOption;
import store.panda.client.data.model.PostOffice;
import store.panda.client.data.model.ServiceEvent;
import store.panda.client.data.remote.response.ShipmentTracking;
import store.panda.client.domain.mapping.AddressFormatter;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.base.ListAdapter;
import store.panda.client.presentation.screens.orders.track.view.holders.DeliveryInfoViewHolder;
import store.panda.client.presentation.screens.orders.track.view.holders.TrackAddressViewHolder;
import store.panda.client.presentation.screens.orders.track.view.holders.TrackDateViewHolder;
import store.panda.client.presentation.screens.orders.track.view.holders.TrackNumberViewHolder;
import store.panda.client.presentation.screens.orders.track.view.holders.TrackTypeViewHolder;
import store.panda.client.presentation.views.BlockPosition;

public class OrderTrackAdapter extends ListAdapter {

    private final Listener listener;

    public OrderTrackAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Codes 0 to 4 must agree with the values getType returns for the items in the list; any other
     * code throws, so a new kind of row needs a new case here.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                return new TrackAddressViewHolder(inflater.inflate(R.layout.item_track_address, parent, false));
            case 1:
                return new TrackTypeViewHolder(inflater.inflate(R.layout.item_track_type, parent, false));
            case 2:
                return new DeliveryInfoViewHolder(inflater.inflate(R.layout.item_delivery_info, parent, false));
            case 3:
                return new TrackNumberViewHolder(inflater.inflate(R.layout.item_track_number, parent, false), listener);
            case 4:
                return new TrackDateViewHolder(inflater.inflate(R.layout.item_track_date, parent, false));
            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The cast holds as long as the list is filled only by setOrder, which adds nothing but
        // TrackItem instances.
        return ((TrackItem) getItems().get(position)).getType();
    }

    /**
     * Rebuilds the whole list on each call; shipmentTracking must not be null. trackNumber is
     * passed on to the number row next to the response's own tracking number.
     */
    public void setOrder(ShipmentTracking shipmentTracking, String trackNumber) {
        List<TrackItem> items = new ArrayList<>();

        AddressFormatter addressFormatter = new AddressFormatter();

        // The info row is added unconditionally, so it is always first, even when the address and
        // post office are empty.
        items.add(new TrackInfoItem(addressFormatter.formatAddress(shipmentTracking.getRawAddress(), shipmentTracking.getAddress()),
                shipmentTracking.getPostOffice(), listener));
        if (!TextUtils.isEmpty(shipmentTracking.getTrackingNumber()))
            items.add(new TrackNumberItem(shipmentTracking.getTrackingNumber(), trackNumber));

        if (shipmentTracking.getEventList() != null && !shipmentTracking.getEventList().isEmpty()) {
            List<TrackEventItem> trackItems = new ArrayList<>();
            // Every event starts as a middle block and only the ends are changed below. Example:
            // three events give TOP, MIDDLE, BOTTOM; one event gives SINGLE.
            for (ServiceEvent event : shipmentTracking.getEventList())
                trackItems.add(new TrackEventItem(event, BlockPosition.MIDDLE));

            if (!trackItems.isEmpty()) {
                if (trackItems.size() == 1) trackItems.get(0).setTrackStateViewState(BlockPosition.SINGLE);
                else {
                    trackItems.get(0).setTrackStateViewState(BlockPosition.TOP);
                    trackItems.get(trackItems.size() - 1).setTrackStateViewState(BlockPosition.BOTTOM);
                }

                items.addAll(trackItems);
            }
        }

        DeliveryOption deliveryOption = shipmentTracking.getDeliveryInfo();

        if (deliveryOption != null) {
            // The response's shipping name wins over the option's own title; the option title is
            // used only when the name is null or empty.
            String title = !TextUtils.isEmpty(shipmentTracking.getShippingName()) ? shipmentTracking.getShippingName() : deliveryOption.getTitle();
            // The title row needs both a non-empty title and a price; without either it is left
            // out, but the delivery info row below is still added.
            if (!TextUtils.isEmpty(title) && deliveryOption.getPrice() != null)
                items.add(new TrackTitleItem(title, deliveryOption, deliveryOption.getPrice()));
            items.add(new DeliveryInfoItem(deliveryOption));
        }

        setItems(items);
    }

    public interface Listener {
        void onDeliveryInfoAction(PostOffice office);
        void onTrackNumberClick(String trackNumber,String trackCode);
    }
}
