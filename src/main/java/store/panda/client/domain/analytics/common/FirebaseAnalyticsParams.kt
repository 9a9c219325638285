/*
 * Groups Firebase event parameters by type into float and string maps.
 */
package store.panda.client.domain.analytics.common

data class FirebaseAnalyticsParams(
    val floatParams: Map<String, Float>,
    val stringParams: Map<String, String>
)
