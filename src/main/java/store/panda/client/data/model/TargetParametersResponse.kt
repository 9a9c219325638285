/*
 * DataResponse specialised to a ProductsForPoints payload.
 */
package store.panda.client.data.model

class TargetParametersResponse : DataResponse<ProductsForPoints>()
