/*
 * Pairs a row's content with the view type that decides its holder.
 */
package store.panda.client.presentation.screens.cartandordering

abstract class CartListItem<T>(val item: T, val viewType: Int)
