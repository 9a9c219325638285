/*
 * DataResponse specialised to an untyped Any payload.
 */
package store.panda.client.data.model

class DefaultInsertion : DataResponse<Any>()
