/*
 * Renders one order summary row: the id, the item count as a plural string, the formatted total,
 * the status text in its color with a check icon for delivered orders, and a product image.
 * bindOrder takes every value from the Order inside the OrderItem. A click on the row reports the
 * order id through OrderClickListener, the same interface CancelViewHolder uses for its cancel
 * button.
 */
package ru.cynetro.jin.ui.orders.order.view.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.Order;
import ru.cynetro.jin.data.model.OrderStatus;
import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.order.view.item.OrderItem;
import ru.cynetro.jin.util.ImageLoader;
import ru.cynetro.jin.util.PriceFormatter;

import store.panda.client.R;

public class OrderViewHolder extends BaseViewHolder {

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
     * May be null, in which case rows get no click listener.
     */
    final OrderClickListener clickListener;


    public OrderViewHolder(View itemView, OrderClickListener onOrderClickListener) {
        super(itemView);
        clickListener = onOrderClickListener;
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bind(Object item) {
        bindOrder((OrderItem) item);
    }

    public void bindOrder(OrderItem viewModel) {
        Order order = viewModel.getOrder();
        Context context = itemView.getContext();
        int count = order.getTotals().getNumberOfItems();

        textViewOrderId.setText(order.getId());
        // The count is passed twice: once to pick the plural form and once as the format argument.
        textViewOrderCount.setText(context.getResources().getQuantityString(R.plurals.order_details_amount, count, count));
        textViewOrderPrice.setText(PriceFormatter.format(order.getTotals().getSum(), itemView.getContext()));

        // The status color arrives as a string. Color.parseColor throws IllegalArgumentException
        // if it is not a valid color such as "#RRGGBB".
        textViewOrderStatus.setTextColor(Color.parseColor(order.getStatus().getBackgroundColor()));

        if (clickListener != null) {
            // The lambda captures this bind's order, so a recycled holder reports the order it
            // currently shows.
            itemView.setOnClickListener(v -> clickListener.onOrderClick(order.getId()));
        }

        ImageLoader.load(imageView, order.getImage(), 2, R.drawable.ic_camera);
        bindStatus(order.getStatus());
    }

    private void bindStatus(OrderStatus status) {

        textViewOrderStatus.setText(status.getStatus());

        boolean isDelivered = OrderStatus.StatusCode.DELIVERED == OrderStatus.StatusCode.resolveCode(status.getStatusCode());
        // Passing 0 clears the left drawable, so a recycled row that last showed a delivered order
        // loses its check mark.
        textViewOrderStatus.setCompoundDrawablesWithIntrinsicBounds(isDelivered ? R.drawable.ic_g_check : 0, 0, 0, 0);
    }

    /**
     * Implemented in OrdersFragment by OrderClickAdapter, which forwards both calls to the
     * presenter.
     */
    public interface OrderClickListener {

        void onCancelClick(long orderId);

        void onOrderClick(String orderId);
    }
}
