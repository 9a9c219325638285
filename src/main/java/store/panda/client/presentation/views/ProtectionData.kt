/*
 * Value holder pairing a Protection with an order id string, with data-class equality and copy.
 */
package store.panda.client.presentation.views

import store.panda.client.data.model.Protection

data class ProtectionData(val protection: Protection, val orderId: String)
