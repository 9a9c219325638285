/*
 * Maps a legal link segment to the display string of its document and notifies an optional
 * listener with the matching analytics action. Several segment spellings share each document.
 */
package store.panda.client.presentation.delegates.legal

import store.panda.client.R
import store.panda.client.data.resources.ResourceManager
import store.panda.client.domain.analytics.Analytics.AnalyticsAction

/**
 * Legal links resolver.
 * Resolves local link and its string value
 */
class LegalLinkResolver(resourceManager: ResourceManager) {
    private val resourceManager: ResourceManager

    init {
        this.resourceManager = resourceManager
    }

    /**
     * The listener fires only for recognized segments, and passing null skips it.
     */
    fun resolveLink(segment: String, listener: LegalLinkListener?): String? {
        when (segment) {
            "policy", "privacy_policy_mobile", "privacy_policy_EU_mobile" -> {
                listener?.apply(AnalyticsAction.TRANSITION_TO_PRIVACY_POLICY_MOBILE)
                return resourceManager.getString(R.string.onboarding_privacy_policy)
            }

            "licence_mobile", "licence_mobile_EU_mobile" -> {
                listener?.apply(AnalyticsAction.TRANSITION_TO_LICENSE_MOBILE)
                return resourceManager.getString(R.string.onboarding_license)
            }
        }
        // Unknown segments, including case variants, yield null and no listener call.
        return null
    }
}
