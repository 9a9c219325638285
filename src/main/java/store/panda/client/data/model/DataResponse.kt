package store.panda.client.data.model

/**
 * Base of the insertions whose content is one block of data; the type field picks the subclass.
 */
open class DataResponse<T> : Insertion<T>()
