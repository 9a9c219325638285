/*
 * Selector row item with no data; view type 0 selects the selector layout.
 */
package store.panda.client.presentation.screens.orders.order.decline

class DeclineSelectorEntity : DeclineOrderItem(0)
