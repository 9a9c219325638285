/*
 * DataResponse specialised to a TopShopsModel payload.
 */
package store.panda.client.data.model

class TopShopsResponse : DataResponse<TopShopsModel>()
