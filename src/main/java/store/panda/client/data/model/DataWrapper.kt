package store.panda.client.data.model

/**
 * Base of the insertions whose content is a wrapped block of items; the type field picks the
 * subclass.
 */
open class DataWrapper<T> : Insertion<T>()
