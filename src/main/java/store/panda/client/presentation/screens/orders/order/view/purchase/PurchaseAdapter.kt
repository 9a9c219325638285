/*
 * Feeds a RecyclerView of order-history rows, each a PurchaseWrapper whose type tag picks the
 * layout and view holder in onCreateViewHolder and the content cast in onBindViewHolder. setup
 * must run before any holder is created, because holders read the listener and history type it
 * stores. Headers given to setHeaders wait in pendingHeaders and are placed at the top only by a
 * later addPurchases. The other public methods find rows by type and order id, then change or
 * rebind them in place.
 */
package store.panda.client.presentation.screens.orders.order.view.purchase

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.InfoBlock
import store.panda.client.data.model.ItemCount
import store.panda.client.data.model.Order
import store.panda.client.data.model.OrderDetails
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.presentation.delegates.binder.OrderItemCallbacks
import store.panda.client.presentation.delegates.paging.PagingAdapter
import store.panda.client.presentation.screens.orders.order.view.history.OrderHistoryType
import store.panda.client.presentation.screens.orders.order.view.model.OrderConfirmModel
import store.panda.client.presentation.screens.orders.order.view.model.OrderInfoModel
import store.panda.client.presentation.screens.orders.order.view.model.OrderProductModel
import store.panda.client.presentation.screens.orders.order.view.model.ProtectionProlongationModel
import store.panda.client.presentation.screens.orders.order.view.model.SpacerModel
import store.panda.client.presentation.screens.orders.order.view.model.TimeModel
import store.panda.client.presentation.screens.orders.order.view.order.ConfirmViewHolder
import store.panda.client.presentation.screens.orders.order.view.order.DeliveryTimeViewHolder
import store.panda.client.presentation.screens.orders.order.view.order.EditViewHolder
import store.panda.client.presentation.screens.orders.order.view.order.OrderViewHolder
import store.panda.client.presentation.screens.orders.order.view.order.ProtectionProlongationViewHolder
import store.panda.client.presentation.screens.orders.order.view.order.SpacerViewHolder
import store.panda.client.presentation.screens.orders.order.view.order.TimeViewHolder
import store.panda.client.presentation.util.DurationFormatter
import store.panda.client.presentation.views.ItemActionListener
import java.util.Date

/**
 * actionViewTrackManager is passed only to OrderViewHolder, and timerFormatter only to
 * EditViewHolder.
 */
internal class PurchaseAdapter(private val actionViewTrackManager: AnalyticsTracker,
                               private val timerFormatter: DurationFormatter) : PagingAdapter<PurchaseWrapper<*>, RecyclerView.ViewHolder>() {

    /**
     * Headers held back until addPurchases decides to insert them; the list is cleared after
     * insertion, so one set is inserted at most once.
     */
    private val pendingHeaders = ArrayList<PurchaseWrapper<*>>()
    /**
     * lateinit: creating any holder before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var orderClickListener: OrderItemCallbacks
    private lateinit var orderHistoryType: OrderHistoryType


    /**
     * Values are handed to holder constructors, so calling this again affects only holders created
     * afterwards.
     */
    fun setup(orderHistoryType: OrderHistoryType, onOrderClickListener: OrderItemCallbacks) {
        this.orderHistoryType = orderHistoryType
        this.orderClickListener = onOrderClickListener
    }

    /**
     * The wrapper's tag doubles as the view type, so every tag used in items needs a matching case
     * in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            PurchaseWrapper.TYPE_INFO -> {
                val view = inflater.inflate(R.layout.item_purchase_info_block, parent, false)
                // The info row requires the listener to also implement ItemActionListener;
                // otherwise this cast throws ClassCastException.
                return PandaoInfoViewHolder(view, orderClickListener as ItemActionListener)
            }
            PurchaseWrapper.TYPE_ITEM -> {
                val view = inflater.inflate(R.layout.item_order, parent, false)
                return OrderViewHolder(view, orderHistoryType, orderClickListener, actionViewTrackManager)
            }
            PurchaseWrapper.TYPE_DIVIDER -> {
                val view = inflater.inflate(R.layout.item_order_separator, parent, false)
                return SpacerViewHolder(view)
            }
            PurchaseWrapper.TYPE_EDIT -> {
                val view = inflater.inflate(R.layout.item_order_edit, parent, false)
                return EditViewHolder(view, timerFormatter, orderClickListener)
            }
            PurchaseWrapper.TYPE_TIME -> {
                val view = inflater.inflate(R.layout.item_order_time, parent, false)
                return TimeViewHolder(view)
            }
            PurchaseWrapper.TYPE_DELIVERY_TIME -> {
                val view = inflater.inflate(R.layout.item_order_time, parent, false)
                // Shares the item_order_time layout with TYPE_TIME but gets a different holder.
                return DeliveryTimeViewHolder(view)
            }
            PurchaseWrapper.TYPE_PROTECTION -> {
                val view = inflater.inflate(R.layout.item_protection_prolongation, parent, false)
                return ProtectionProlongationItemViewHolder(view, orderClickListener)
            }
            PurchaseWrapper.TYPE_CONFIRM -> {
                val view = inflater.inflate(R.layout.item_orders_confirm, parent, false)
                return ConfirmViewHolder(view, orderClickListener)
            }
            PurchaseWrapper.TYPE_COVERAGES -> {
                val view = inflater.inflate(R.layout.item_orders_protection_prolongation, parent, false)
                return ProtectionProlongationViewHolder(view, orderClickListener)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (getItemViewType(position)) {
            PurchaseWrapper.TYPE_INFO -> (holder as PandaoInfoViewHolder).bind(items[position].content as InfoBlock)
            PurchaseWrapper.TYPE_ITEM -> (holder as OrderViewHolder).bind(items[position].content as OrderProductModel)
            PurchaseWrapper.TYPE_TIME -> (holder as TimeViewHolder).bindModel(items[position].content as TimeModel)
            // Delivery-time rows get no content from their wrapper during binding.
            PurchaseWrapper.TYPE_DELIVERY_TIME -> {
            }
            PurchaseWrapper.TYPE_EDIT -> (holder as EditViewHolder).bind(items[position].content as OrderInfoModel)
            PurchaseWrapper.TYPE_DIVIDER -> (holder as SpacerViewHolder).bindModel(items[position].content as SpacerModel)
            PurchaseWrapper.TYPE_PROTECTION -> (holder as ProtectionProlongationItemViewHolder).bind(items[position].content as ItemCount)
            PurchaseWrapper.TYPE_CONFIRM -> (holder as ConfirmViewHolder).bindModel(items[position].content as OrderConfirmModel)
            PurchaseWrapper.TYPE_COVERAGES -> (holder as ProtectionProlongationViewHolder).bindModel(items[position].content as ProtectionProlongationModel)
        }
    }

    fun reattachRecyclerView(recyclerView: RecyclerView) {
        // Runs the base attach hook directly, then walks every adapter position; positions with no
        // laid-out holder return null, and the safe cast skips holders that are not
        // OrderViewHolder.
        super.onAttachedToRecyclerView(recyclerView)
        // Unbinds every order holder still attached to the list.
        for (i in items.indices) {
            (recyclerView.findViewHolderForAdapterPosition(i) as? OrderViewHolder)?.unbind()
        }
    }

    fun refreshOrder(orderId: String) {
        // Matches on the string form of the product id and does not stop at the first hit, so
        // every row of that order is rebound.
        for ((position, item) in items.withIndex()) {
            if (item.type == PurchaseWrapper.TYPE_ITEM) {
                val order = item.content as OrderProductModel
                if (order.product.id.toString() == orderId) {
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun setOrderPending(orderId: String, pending: Boolean) {
        for ((position, item) in items.withIndex()) {
            if (item.type == PurchaseWrapper.TYPE_ITEM) {
                val orderProduct = (item.content as OrderProductModel).product
                // Only OrderDetails products carry the pending flag; it is changed on the shared
                // model, the row is rebound, and the scan stops at the first match.
                if (orderProduct is OrderDetails && orderProduct.id == orderId) {
                    orderProduct.pendingState = pending
                    notifyItemChanged(position)
                    return
                }
            }
        }
    }

    fun removePurchaseInfo() {
        // Scans backwards so only the last info row is removed, one per call.
        for (i in items.indices.reversed()) {
            val item = items[i]
            if (item.type == PurchaseWrapper.TYPE_INFO) {
                items.remove(item)
                notifyItemRemoved(i)
                return
            }
        }
    }

    fun addPurchases(purchases: List<PurchaseWrapper<*>>) {
        // Because && binds tighter than ||, headers go in when both lists are non-empty, or
        // whenever a TYPE_PROTECTION header waits, even with no purchases. Example: pending [INFO]
        // with empty purchases stays pending, while pending [PROTECTION] is inserted at position
        // 0.
        val isConfirmButtonShown = pendingHeaders.any { it.type == PurchaseWrapper.TYPE_PROTECTION }
        if (pendingHeaders.isNotEmpty() && purchases.isNotEmpty() || isConfirmButtonShown) {
            items.addAll(0, pendingHeaders)
            notifyItemRangeInserted(0, pendingHeaders.size)
            pendingHeaders.clear()
        }

        // Read after the headers are inserted, so the notified range starts after them: 10 rows
        // plus 2 headers give 12, and 5 purchases notify positions 12 to 16.
        val oldSize = items.size
        addItems(purchases)
        notifyItemRangeInserted(oldSize, purchases.size)
    }

    fun updateOrder(order: Order) {
        for (i in items.indices) {
            if (items[i].type == PurchaseWrapper.TYPE_ITEM) {
                val oldOrder = (items[i].content as OrderProductModel).product
                if (oldOrder.id == order.id) {
                    // Builds a fresh model from the new order but keeps the row's purchaseId; only
                    // the first matching row is replaced.
                    items[i] = PurchaseWrapper(PurchaseWrapper.TYPE_ITEM, OrderProductModel(order), items[i].purchaseId)
                    notifyItemChanged(i)
                    return
                }
            }
        }
    }

    fun removeExpiredEdits() {
        // Each edit row whose date is still after this moment is rebound; rows with past dates are
        // left alone and nothing is removed.
        val now = Date()
        for ((i, item) in items.withIndex()) {
            if (item.type == PurchaseWrapper.TYPE_EDIT) {
                val orderInfoModel = item.content as OrderInfoModel
                if (orderInfoModel.date.after(now)) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun refresh() {
        // pendingHeaders survive this, so headers set before a refresh still apply to the next
        // addPurchases.
        clear()
        notifyDataSetChanged()
    }

    fun setHeaders(headers: List<PurchaseWrapper<*>>) {
        // Replaces rather than appends, so headers that were never inserted are dropped.
        pendingHeaders.clear()
        pendingHeaders.addAll(headers)
    }

}
