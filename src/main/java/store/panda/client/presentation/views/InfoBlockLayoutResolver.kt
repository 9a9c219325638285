/*
 * Picks the large info-block layout when the block has no button, and the small layout otherwise.
 */
package store.panda.client.presentation.views

import store.panda.client.R
import store.panda.client.data.model.InfoBlock

fun getInfoBlockLayout(infoBlock: InfoBlock) = resolveInfoBlockLayout(infoBlock)

private fun resolveInfoBlockLayout(infoBlock: InfoBlock) = when {
    infoBlock.button == null -> R.layout.item_info_block_large
    else -> R.layout.item_info_block_small
}
