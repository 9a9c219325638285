/*
 * Maps a link segment to a localized link string, sending the matching analytics transition first.
 */
package store.panda.client.presentation.delegates.policy

import android.content.Context
import store.panda.client.R
import store.panda.client.domain.analytics.Analytics

class PolicyLinkResolver(private val context: Context) {

    fun resolveLink(segment: String, listener: AnalyticsEventListener?): String? {
        // "policy" and "privacy_policy_mobile" share one branch. An unknown segment returns null
        // before any event is sent, and a null listener just skips the event.
        val linkResId = when (segment) {
            "licence_mobile" -> {
                listener?.apply(Analytics.AnalyticsAction.TRANSITION_TO_LICENSE_MOBILE)
                R.string.onboarding_license
            }
            "policy",
            "privacy_policy_mobile" -> {
                listener?.apply(Analytics.AnalyticsAction.TRANSITION_TO_PRIVACY_POLICY_MOBILE)
                R.string.onboarding_privacy_policy
            }
            else -> null
        } ?: return null

        return context.getString(linkResId)
    }
}
