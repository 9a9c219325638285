/*
 * Open wrapper around an integer style, with an empty companion object.
 */
package store.panda.client.presentation.screens.product.product.adapter

internal open class VariantStyle(val style: Int) {

    companion object
}
