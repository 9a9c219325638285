/*
 * Immutable request parameter holding a list of order ids as Long values.
 */
package store.panda.client.data.remote.params

data class RefundPostParams (
        val orderIdList : List<Long>
)
