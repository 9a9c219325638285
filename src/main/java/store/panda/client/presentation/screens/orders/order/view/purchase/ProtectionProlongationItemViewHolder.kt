/*
 * Renders a header button that offers protection prolongation for a number of items and passes its
 * clicks to the order callbacks.
 */
package store.panda.client.presentation.screens.orders.order.view.purchase

import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import store.panda.client.R
import store.panda.client.data.model.ItemCount
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.delegates.binder.OrderItemCallbacks
import store.panda.client.presentation.screens.product.product.view.ProductHeaderButton

class ProtectionProlongationItemViewHolder(itemView: View, private val protectionOnClickListener: OrderItemCallbacks)
    : ItemViewHolder<ItemCount>(itemView) {

    @BindView(R.id.buttonHeader)
    internal lateinit var productHeaderButton: ProductHeaderButton

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(entity: ItemCount) {
        productHeaderButton.setIcon(R.drawable.ic_protection_dark)
        // The item count fills the format argument of protection_prolongation_text, so a count of
        // 3 is placed into that string.
        productHeaderButton.setTitle(productHeaderButton.getContext().getString(R.string.protection_prolongation_text, entity.count))
        // The click listener is set again on each bind and passes no item data to the callback.
        productHeaderButton.setOnClickListener{protectionOnClickListener.onProtectionProlongationClicked()}
    }

}
