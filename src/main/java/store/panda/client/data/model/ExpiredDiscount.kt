package store.panda.client.data.model

/**
 * As a data class, equality depends on secondsLeft alone.
 */
data class ExpiredDiscount(val secondsLeft: Long)
