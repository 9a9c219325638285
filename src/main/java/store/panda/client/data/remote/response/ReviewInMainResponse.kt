/*
 * Flag for showing a review dialog, with its order id and product.
 */
package store.panda.client.data.remote.response

import store.panda.client.data.model.Product

data class ReviewInMainResponse(val needToShowDialog: Boolean,
                                val orderId: String,
                                val product: Product)
