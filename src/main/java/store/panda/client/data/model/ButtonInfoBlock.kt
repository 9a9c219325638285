/*
 * Holds only a title string for a button info block.
 */
package store.panda.client.data.model

data class ButtonInfoBlock(
        val title: String
)
