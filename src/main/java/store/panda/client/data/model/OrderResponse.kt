package store.panda.client.data.model

import store.panda.client.data.model.PromoBanner2 as Promo

/**
 * Response whose payload type is Promo.
 */
class OrderResponse : DataResponse<Promo>()
