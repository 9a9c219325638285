package store.panda.client.data.model

import store.panda.client.data.model.PromoBanner2 as Promo

/**
 * Response whose payload type is Promo, the same as OrderResponse.
 */
class PaymentResponse : DataResponse<Promo>()
