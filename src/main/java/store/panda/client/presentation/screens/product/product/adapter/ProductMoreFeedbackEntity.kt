/*
 * Carries a single feedback count as a list item with index 5.
 */
package store.panda.client.presentation.screens.product.product.adapter

data class ProductMoreFeedbackEntity(val count: Int) : ItemIndex(5)
