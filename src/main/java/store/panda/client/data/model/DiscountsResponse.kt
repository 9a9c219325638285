package store.panda.client.data.model

/**
 * Response whose payload type is Product2.
 */
class DiscountsResponse : DataResponse<Product2>()
