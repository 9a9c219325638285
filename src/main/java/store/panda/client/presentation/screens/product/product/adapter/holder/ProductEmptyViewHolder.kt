/*
 * Holds a RecyclerView row for a loading entry; binding leaves the view untouched, so the row
 * keeps its inflated layout.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.View
import store.panda.client.presentation.screens.product.product.adapter.ProductLoadingEntity

class ProductEmptyViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(entity: ProductLoadingEntity) {
        //Do nothing.
    }
}
