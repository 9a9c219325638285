/*
 * Immutable request parameter carrying one delivery profile id as a string.
 */
package store.panda.client.data.remote.request

data class ChangeAddressPostParams(val deliveryProfileId: String)
