/*
 * Shows a mixed list of decline items in a RecyclerView, building a selector row or an order row
 * from each item's viewType. Every holder gets the same internal callback, which passes each check
 * change on to changeListener together with a copy of the current list.
 */
package store.panda.client.presentation.screens.orders.order.decline

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.presentation.delegates.binder.OrderItemViewBinder

class DeclineAdapter(private val orderItemViewBinder: OrderItemViewBinder) : RecyclerView.Adapter<DeclineViewHolder>() {

    var changeListener: DeclineChangeListener? = null

    val entities: ArrayList<DeclineOrderItem> = ArrayList()

    /**
     * The listener gets entities.clone(), a shallow snapshot, so a later replaceEntities does not
     * change the list it already holds.
     */
    private val callback = object : DeclineListener {
        override fun onEntityChanged(checked: Boolean, entity: DeclineOrderItem) {
            changeListener?.onDeclineChanged(checked, entity, entities.clone() as ArrayList<DeclineOrderItem>)
        }
    }

    override fun getItemCount(): Int {
        return entities.size
    }

    override fun getItemViewType(position: Int): Int {
        return entities[position].viewType
    }

    /**
     * Clears and refills the same list instance rather than replacing it, because entities is a
     * public val; notifyDataSetChanged then rebinds every row.
     */
    fun replaceEntities(list: List<DeclineOrderItem>) {
        entities.clear()
        entities.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeclineViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 0 matches DeclineSelectorEntity and 1 matches DeclineOrderEntity; any other value
        // throws.
        val holder = when (viewType) {
            0 -> {
                val holderView = inflater.inflate(R.layout.item_decline_selector, parent, false)
                SelectorDeclineViewHolder(holderView, callback)
            }
            1 -> {
                val holderView = inflater.inflate(R.layout.item_decline_order, parent, false)
                OrderDeclineViewHolder(holderView, orderItemViewBinder, callback)
            }
            else -> {
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }

        return holder
    }

    /**
     * The casts depend on the viewType mapping, so an item whose viewType does not match its class
     * fails here with a ClassCastException.
     */
    override fun onBindViewHolder(holder: DeclineViewHolder, position: Int) {
        if (holder is OrderDeclineViewHolder) {
            holder.bind(entities[position] as DeclineOrderEntity)
        } else if (holder is SelectorDeclineViewHolder) {
            holder.bind(entities[position] as DeclineSelectorEntity)
        }
    }

}
