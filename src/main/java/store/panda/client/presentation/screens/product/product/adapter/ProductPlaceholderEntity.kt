/*
 * A placeholder item that carries no data, tagged with index 11.
 */
package store.panda.client.presentation.screens.product.product.adapter

class ProductPlaceholderEntity : ItemIndex(11)
