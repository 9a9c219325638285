/*
 * Pairs any data value with a showProtectionProlongation flag and an optional target screen that
 * defaults to null.
 */
package store.panda.client.data.model.wrapper

data class ShowProtectionProlongationWrapper<T>(
        val data: T,
        val showProtectionProlongation: Boolean,
        val targetScreen: String? = null
)
