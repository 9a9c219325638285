/*
 * Renders one order row: id, item count, total price, coloured status with a check icon when
 * delivered, and a thumbnail. bindOrder reads everything from the Order inside the OrderItem and
 * finishes with bindStatus. OrderActionListener is the callback shared with CancelViewHolder and
 * PurchaseViewHolder. Row taps report the order id string, and cancel taps report the purchase id
 * as a long.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.data.model.Order;
import store.panda.client.data.model.OrderStatus;
import store.panda.client.presentation.base.BaseViewHolder;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.PriceFormatter;
import store.panda.client.presentation.screens.orders.order.view.items.OrderItem;

public class OrderViewHolder extends BaseViewHolder {

    public interface OrderActionListener {
        void onOrderClicked(String orderId);

        void onCancelRequested(long purchaseId);
    }

    @BindView(R.id.textViewOrderId)
    TextView textViewOrderId;

    @BindView(R.id.textViewOrderCount)
    TextView textViewOrderCount;

    @BindView(R.id.textViewOrderPrice)
    TextView textViewOrderPrice;

    @BindView(R.id.textViewOrderStatus)
    TextView textViewOrderStatus;

    @BindView(R.id.imageView)
    ImageView imageView;

    /**
     * May be null; bindOrder then sets no row click listener.
     */
    final OrderActionListener listener;

    public OrderViewHolder(View itemView, OrderActionListener listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        bindOrder((OrderItem) item);
    }

    public void bindOrder(OrderItem orderItem) {
        Order order = orderItem.getOrder();
        Context context = itemView.getContext();
        int amount = order.getTotals().getNumberOfItems();

        textViewOrderId.setText(order.getId());
        // The quantity string picks its plural form from amount and also takes amount as its
        // format argument, e.g. 3 selects the form for three items and fills in 3.
        textViewOrderCount.setText(context.getResources().getQuantityString(R.plurals.order_details_amount, amount, amount));
        textViewOrderPrice.setText(PriceFormatter.format(order.getTotals().getSum(), itemView.getContext()));
        // Color.parseColor throws IllegalArgumentException if the status colour string is not a
        // colour it can parse, so the backend value must be one.
        textViewOrderStatus.setTextColor(Color.parseColor(order.getStatus().getBackgroundColor()));
        if (listener != null) {
            itemView.setOnClickListener(view -> listener.onOrderClicked(order.getId()));
        }

        ImageLoader.load(imageView, order.getImage(), 2, R.drawable.ic_camera);

        bindStatus(order.getStatus());
    }

    private void bindStatus(OrderStatus status) {
        textViewOrderStatus.setText(status.getStatus());
        // resolveCode turns the raw code into the enum; with DELIVERED on the left, any other
        // result, including null, just yields false.
        boolean isDelivered = OrderStatus.StatusCode.DELIVERED == OrderStatus.StatusCode.resolveCode(status.getStatusCode());
        // A 0 in a drawable slot means no drawable, so statuses other than delivered clear a check
        // icon left over from an earlier bind of this recycled view.
        textViewOrderStatus.setCompoundDrawablesWithIntrinsicBounds(isDelivered ? R.drawable.ic_g_check : 0, 0, 0, 0);
    }

}
