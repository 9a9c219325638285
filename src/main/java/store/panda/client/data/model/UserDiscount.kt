/*
 * Discount with a countdown. initSinceVariable stamps initSince with the current Unix time in
 * seconds, the same unit as secondsLeft.
 */
package store.panda.client.data.model

data class UserDiscount(val title: String,
                        val secondsLeft: Long,
                        val displayDuration: Long,
                        val percent: Int?,
                        val id: String?,
                        var initSince: Long) {

    fun initSinceVariable() {
        initSince = System.currentTimeMillis() / 1000
    }
}
