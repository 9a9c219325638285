/*
 * Payment reply typed as a DataResponse with a Promo payload.
 */
package store.panda.client.data.model

class PaymentResponse : DataResponse<Promo>()
