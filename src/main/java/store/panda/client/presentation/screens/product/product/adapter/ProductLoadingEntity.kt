/*
 * A loading item that carries no data, tagged with index 7.
 */
package store.panda.client.presentation.screens.product.product.adapter

class ProductLoadingEntity : ItemIndex(7)
