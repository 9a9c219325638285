/*
 * Feeds the order details screen's RecyclerView from a list of DetailsItem entries, and each
 * entry's type chooses which holder is inflated for it. The order and track number holders receive
 * the Callback, so their taps reach the screen through it; the address and type holders get none.
 * Partial refreshes go through payloads: refreshOrderItem posts payload 0 for the order entry, and
 * onBindViewHolder hands the first payload to the holder before the base binding runs. getOrder
 * and attachRecyclerView find the order entry, or its live holder, by scanning the current items.
 */
package store.panda.client.presentation.screens.orders.details.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.OrderDetails;
import store.panda.client.presentation.base.PayloadAdapter;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.product.ProductParams;
import store.panda.client.presentation.screens.orders.details.model.OrderEntity;
import store.panda.client.presentation.screens.orders.details.model.ReviewEntity;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsItem;
import store.panda.client.presentation.screens.orders.details.view.item.DetailsOrderItem;
import store.panda.client.presentation.screens.orders.details.view.holder.DetailsAddressViewHolder;
import store.panda.client.presentation.screens.orders.details.view.holder.DetailsNumberViewHolder;
import store.panda.client.presentation.screens.orders.details.view.holder.DetailsOrderViewHolder;
import store.panda.client.presentation.screens.orders.details.view.holder.DetailsTypeViewHolder;
import store.panda.client.presentation.views.ProtectionView;

public class DetailsAdapter extends PayloadAdapter<DetailsItem> {

    /**
     * Passed to every holder created here that takes a callback; it is set once, in the
     * constructor.
     */
    private final Callback callback;

    public DetailsAdapter(Callback callback) {
        this.callback = callback;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // These cases must match the DetailsItem types OrderDetailsBuilder sets. Any other
        // type throws here.
        switch (viewType) {
            case DetailsItem.ORDER:
                return new DetailsOrderViewHolder(inflater.inflate(R.layout.item_details_order, parent, false), callback);
            case DetailsItem.ADDRESS:
                return new DetailsAddressViewHolder(inflater.inflate(R.layout.item_details_address, parent, false));
            case DetailsItem.TRACK_NUMBER:
                return new DetailsNumberViewHolder(inflater.inflate(R.layout.item_details_track_number, parent, false), callback);
            case DetailsItem.TYPE:
                return new DetailsTypeViewHolder(inflater.inflate(R.layout.item_details_type, parent, false));
            default:
                throw new IllegalStateException("Unknown view type: " + viewType);
        }
    }

    /**
     * Only the first DetailsOrderItem is refreshed, and if the list has none, nothing is notified.
     */
    public void refreshOrderItem() {
        for (int i = 0; i < getItems().size(); i++) {
            if (getItems().get(i) instanceof DetailsOrderItem) {
                // payload 0 makes the order holder rebind only its protection block
                notifyItemChanged(i, 0);
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<DetailsItem> holder, int position, List<Object> payloads) {
        // Only the first payload is used, since RecyclerView may hand over several payloads in
        // this list.
        if (!payloads.isEmpty()) {
            holder.bind(payloads.get(0), getItems().get(position));
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder switches on.
        return getItems().get(position).getType();
    }

    /**
     * Returns the order of the first DetailsOrderItem, or null when the list has none.
     */
    public OrderDetails getOrder() {
        for (DetailsItem item : getItems()) {
            if (item instanceof DetailsOrderItem) {
                return ((DetailsOrderItem) item).getOrder();
            }
        }
        return null;
    }

    /**
     * Runs the base attach hook, then visits each adapter position.
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, so only
     * order holders currently on screen have their status animation stopped.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        for (int i = 0; i < getItems().size(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            if (holder instanceof DetailsOrderViewHolder) {
                ((DetailsOrderViewHolder) holder).stopStatusAnimation();
            }
        }
    }

    /**
     * Adds order, product, review, discussion, tracking and shop actions to the protection
     * selection events that ProtectionView reports.
     */
    public interface Callback extends ProtectionView.SelectionListener {
        void onCopyOrderId(String orderId);

        void onTrackOrder(String orderId, String trackingNumber);

        void onProductClick(ProductParams params);

        void onDiscussionClick(OrderEntity request);

        void onReviewClick(ReviewEntity request);

        void onCopyTrackingNumber(String trackNumber);

        void onShopClick(String shopId);
    }
}
