/*
 * Holds just a button title and has no Parcel support.
 */
package store.panda.client.data.model

data class OptionalButton(
        val title: String
)
