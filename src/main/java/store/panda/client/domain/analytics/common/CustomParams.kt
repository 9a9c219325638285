/*
 * Bundles optional AppsFlyer and Firebase parameter sets; either may be null.
 */
package store.panda.client.domain.analytics.common

data class CustomParams @JvmOverloads constructor(
    val appsFlyerParams: Map<String, Any?>? = null,
    val firebaseParams: FirebaseAnalyticsParams? = null
)
