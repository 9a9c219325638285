/*
 * Order reply typed as a DataResponse with a Promo payload.
 */
package store.panda.client.data.model

class OrderResponse : DataResponse<Promo>()
