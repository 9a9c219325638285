/*
 * Wraps a list of string keys in one data object.
 */
package store.panda.client.data.model

data class UserDiscountParams(val keys: List<String>)
