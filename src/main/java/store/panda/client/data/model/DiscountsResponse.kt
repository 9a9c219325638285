package store.panda.client.data.model

/**
 * Response whose payload type is ProductSummary.
 */
class DiscountsResponse : DataResponse<ProductSummary>()
