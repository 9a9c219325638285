/*
 * Open class holding one read-only index, with an empty companion object.
 */
package store.panda.client.presentation.screens.product.product.adapter

open class ItemIndex(val index: Int) {
    companion object
}
