/*
 * Shows a purchase as a nested vertical list built from its data. The constructor binds the
 * RecyclerView and gives it its own OrderAdapter, passing along the listener so order and cancel
 * rows can report taps. Each bindPurchase rebuilds a flat item list and hands it to the adapter.
 * The list holds an optional date header, the orders separated by dividers, and an optional cancel
 * block.
 */
package store.panda.client.presentation.screens.orders.order.view.purchase;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import store.panda.client.R;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.Purchase;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.screens.orders.order.view.items.CancelItem;
import store.panda.client.presentation.screens.orders.order.view.items.DateItem;
import store.panda.client.presentation.screens.orders.order.view.items.DividerItem;
import store.panda.client.presentation.screens.orders.order.view.items.ListItem;
import store.panda.client.presentation.screens.orders.order.view.items.OrderItem;
import store.panda.client.presentation.screens.orders.order.view.order.OrderAdapter;
import store.panda.client.presentation.screens.orders.order.view.order.OrderViewHolder;

public class PurchaseViewHolder extends BaseViewHolder {

    private final OrderAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public PurchaseViewHolder(View itemView, OrderViewHolder.OrderActionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // One adapter per holder, created once and reused across binds; only its items change.
        adapter = new OrderAdapter(listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    @Override
    public void bind(Object item) {
        bindPurchase((Purchase) item);
    }

    public void bindPurchase(Purchase purchase) {
        adapter.setItems(buildItems(purchase));
    }

    /**
     * Example: a purchase with a date, two orders and a future deadline gives Date, Order,
     * Divider, Order, Divider, Cancel. With no date, no orders and a past deadline the list is
     * empty.
     */
    private List<ListItem> buildItems(Purchase purchase) {
        List<ListItem> list = new ArrayList<>();

        Date date = purchase.getCreateAt();
        if (date != null) {
            list.add(new DateItem(date));
        }

        List<Order> orders = purchase.getOrders();

        // This check keeps the trailing remove from dropping the date header, or from throwing on
        // an empty list, when there are no orders.
        if (orders != null && !orders.isEmpty()) {
            for (Order item : orders) {
                list.add(new OrderItem(item));
                list.add(new DividerItem());
            }
            // no divider after the last order
            list.remove(list.size() - 1);
        }

        final Date declinableTill = purchase.getDeclinableTill();
        final Date now = new Date();

        // The cancel block appears only if the deadline is strictly after the moment the list is
        // built; a null deadline means no block. Its divider comes first, so with no date and no
        // orders the list starts with a divider.
        if (declinableTill != null && declinableTill.after(now)) {
            list.add(new DividerItem());
            list.add(new CancelItem(declinableTill, purchase.getId()));
        }

        return list;
    }

}
