/*
 * Wraps a list of UserDiscount entries in one object.
 */
package store.panda.client.data.model

data class UserDiscountResponse(val list: List<UserDiscount>)
