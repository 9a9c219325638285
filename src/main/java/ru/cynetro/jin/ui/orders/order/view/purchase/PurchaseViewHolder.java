/*
 * Turns one order summary into a flat list of rows for a nested vertical list inside a list row.
 * The constructor binds the views and creates an adapter that receives the order click listener.
 * Each bind rebuilds the whole row list from the summary and hands it to that adapter. The rows
 * come in a fixed order: an optional date row, then the orders separated by dividers, then an
 * optional divider and cancel row.
 */
package ru.cynetro.jin.ui.orders.order.view.purchase;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.cynetro.jin.data.model.Order;
import ru.cynetro.jin.data.model.OrderSummary;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.order.view.items.CancelViewModel;
import ru.cynetro.jin.ui.orders.order.view.items.DateItem;
import ru.cynetro.jin.ui.orders.order.view.items.DividerItem;
import ru.cynetro.jin.ui.orders.order.view.items.ListItem;
import ru.cynetro.jin.ui.orders.order.view.items.OrderItem;
import ru.cynetro.jin.ui.orders.order.view.order.OrderAdapter;
import ru.cynetro.jin.ui.orders.order.view.order.OrderViewHolder;

import store.panda.client.R;

/**
 * Purchase holder
 *
 */
public class PurchaseViewHolder extends BaseViewHolder {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private final OrderAdapter adapter;

    @Override
    public void bind(Object object) {
        // The cast is unchecked, so binding anything other than an OrderSummary throws
        // ClassCastException.
        bindPurchase((OrderSummary) object);
    }

    public PurchaseViewHolder(View itemView, OrderViewHolder.OrderClickListener listener) {
        super(itemView);
        // Must run before the next lines, because recyclerView stays null until ButterKnife
        // assigns it.
        ButterKnife.bind(this, itemView);
        adapter = new OrderAdapter(listener);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
    }

    public void bindPurchase(OrderSummary purchase) {
        adapter.setItems(buildItems(purchase));
    }

    /**
     * Example: a summary with a creation date, two orders and a cancellation deadline tomorrow
     * gives Date, Order, Divider, Order, Divider, Cancel, which is six rows; with no date, no
     * orders and a past deadline the list is empty.
     */
    private List<ListItem> buildItems(OrderSummary orderSummary) {
        List<ListItem> viewModels = new ArrayList<>();
        Date createAt = orderSummary.getCreateAt();
        if (createAt != null) {
            viewModels.add(new DateItem(createAt));
        }
        List<Order> orderList = orderSummary.getOrders();
        // The non-empty guard means the removal below only ever drops a divider this loop appended
        // last.
        if (orderList != null && !orderList.isEmpty()) {
            for (Order order : orderList) {
                viewModels.add(new OrderItem(order));
                viewModels.add(new DividerItem());
            }
            // drop the divider after the last order
            viewModels.remove(viewModels.size() - 1);
        }
        Date declinableTill = orderSummary.getDeclinableTill();
        // The deadline is compared with the device clock only when the holder is bound, so an
        // expired cancel row stays visible until the next bind.
        Date now = new Date();
        // after() is strict, so a deadline equal to now shows no cancel row.
        if (declinableTill != null && declinableTill.after(now)) {
            viewModels.add(new DividerItem());
            viewModels.add(new CancelViewModel(declinableTill, orderSummary.getId()));
        }
        return viewModels;
    }
}
