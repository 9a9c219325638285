/*
 * DataResponse specialised to a BestBrandsModel payload.
 */
package store.panda.client.data.model

class ReviewsResponse : DataResponse<BestBrandsModel>()
