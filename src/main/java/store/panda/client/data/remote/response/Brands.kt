/*
 * Shop list with an optional, nullable view-brands button.
 */
package store.panda.client.data.remote.response

import store.panda.client.data.model.OptionalButton
import store.panda.client.data.model.Shop

data class Brands(
    val list: List<Shop>,
    val viewBrandsButton: OptionalButton?
)
