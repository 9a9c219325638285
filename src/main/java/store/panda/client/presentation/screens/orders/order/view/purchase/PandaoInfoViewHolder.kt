/*
 * Displays an InfoBlock by handing it, together with the action listener, to the holder's own
 * view.
 */
package store.panda.client.presentation.screens.orders.order.view.purchase

import android.view.View

import store.panda.client.data.model.InfoBlock
import store.panda.client.presentation.base.ItemViewHolder
import store.panda.client.presentation.views.ItemActionListener
import store.panda.client.presentation.views.PandaoInfoBlockView

class PandaoInfoViewHolder(itemView: View, private val listener: ItemActionListener) : ItemViewHolder<InfoBlock>(itemView) {

    /**
     * The cast throws if the item view is not a PandaoInfoBlockView, so the layout must use that
     * view as its root.
     */
    private val infoBlockView: PandaoInfoBlockView = itemView as PandaoInfoBlockView

    override fun bind(entity: InfoBlock) {
        infoBlockView.bindInfoBlock(entity, listener)
    }

}
