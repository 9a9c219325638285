/*
 * Inflates the delivery-variant rows for a list adapter and gives every row holder the same
 * listener, so a tap on any row reports that row's choice back through one callback.
 */
package store.panda.client.presentation.screens.delivery.adapter.variant

import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.base.ListAdapter
import store.panda.client.presentation.screens.delivery.adapter.delivery.DeliveryAdapter

class VariantAdapter(private val variantSelectorListener: DeliveryAdapter.VariantSelectListener) : ListAdapter<VariantModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<VariantModel> {
        // The parent is passed with attachToRoot false so the row takes its layout params from the
        // list, which attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_variants, parent, false)
        return VariantItemViewHolder(view, variantSelectorListener)
    }
}
