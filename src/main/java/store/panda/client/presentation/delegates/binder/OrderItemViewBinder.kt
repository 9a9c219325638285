/*
 * Fills one order row's views from an Order and routes a row click to
 * OrderItemCallbacks.onOrderClicked. bind must run first: it stores the row view and listener and
 * has ButterKnife inject the @BindView fields. bindOrder and hideStatus then use those fields, so
 * calling either before bind fails on uninitialized lateinit properties.
 */
package store.panda.client.presentation.delegates.binder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Order
import store.panda.client.presentation.util.ImageLoader
import store.panda.client.presentation.util.OrderStatusHelper
import store.panda.client.presentation.util.PriceFormatter
import store.panda.client.presentation.views.OrderStatusView

class OrderItemViewBinder {
    @BindView(R.id.imageView)
    lateinit var imageView: ImageView
    @BindView(R.id.textViewOrderId)
    lateinit var textViewOrderId: TextView
    @BindView(R.id.textViewOrderCount)
    lateinit var textViewOrderCount: TextView
    @BindView(R.id.textViewOrderPrice)
    lateinit var textViewOrderPrice: TextView
    @BindView(R.id.orderStatusView)
    lateinit var orderStatusView: OrderStatusView
    private lateinit var itemView: View
    private var listener: OrderItemCallbacks? = null

    fun bind(itemView: View, listener: OrderItemCallbacks?) {
        this.itemView = itemView
        this.listener = listener

        ButterKnife.bind(this, itemView)
    }

    fun bindOrder(order: Order) {
        val context = itemView.context

        // Missing totals count as zero items, so the plural lookup still gets a valid quantity.
        val productCount = if (order.totals != null) order.totals!!.numberOfItems else 0
        textViewOrderId.text = order.id.toString()
        textViewOrderCount.text = context.resources.getQuantityString(R.plurals.order_details_amount, productCount, productCount)
        // With no totals a null sum goes to PriceFormatter.
        textViewOrderPrice.text = PriceFormatter.formatPrice(if (order.totals != null) order.totals!!.sum else null, context)

        // Copied to a local val so it is smart-cast to non-null and captured by the click lambda;
        // with no listener no click handler is set.
        val listener = listener
        if (listener != null) {
            itemView.setOnClickListener { listener.onOrderClicked(order.id.toString()) }
        }

        ImageLoader.loadRoundedImage(imageView, order.image, 2, R.drawable.ic_camera)
        // The status view is set from order.status on every bind, and hideStatus resets it through
        // OrderStatusHelper.
        OrderStatusHelper.bindStatus(orderStatusView, order.status)
    }

    fun hideStatus() {
        OrderStatusHelper.resetStatusView(orderStatusView)
    }
}
