/*
 * Holds discount details, with a mutable initSince timestamp in Unix seconds that
 * initSinceVariable sets.
 */
package store.panda.client.data.model

data class DiscountInfo(
        val title: String,
        val secondsLeft: Long?,
        val button: OptionalButton?,
        val description: Description,
        var initSince: Long) {

    fun initSinceVariable() {
        // Integer division truncates, e.g. 12345678 ms becomes 12345 s.
        initSince = System.currentTimeMillis() / 1000
    }
}
