package store.panda.client.domain.analytics.events

import android.text.TextUtils
import store.panda.client.domain.usecase.AuthService

class SocialRewardTracker(private val tracker: SocialTracker, private val bonusProvider: AuthService) {

    /**
     * Share rewards are stored in storedToken and tracked through trackSocialPoint, so each
     * network is tracked only the first time.
     */
    fun rewardSocialShare(social: SocialNetwork) {
        appendValueIfAbsent(social.value, object : SocialValueAccessor {

            override val value: String?
                get() = bonusProvider.storedToken

            override fun saveValue(value: String, group: String) {
                bonusProvider.storedToken = value
                tracker.trackSocialPoint(group)
            }
        })
    }

    /**
     * Follow rewards are stored in storedUserId and tracked through trackShareSocialPoint, once
     * per network.
     */
    fun rewardSocialFollow(social: SocialNetwork) {
        appendValueIfAbsent(social.value, object : SocialValueAccessor {

            override val value: String?
                get() = bonusProvider.storedUserId

            override fun saveValue(value: String, group: String) {
                bonusProvider.storedUserId = value
                tracker.trackShareSocialPoint(group)
            }
        })
    }

    // Adds network to the comma-separated stored value and saves it, unless network is already there
    private fun appendValueIfAbsent(network: String, accessor: SocialValueAccessor) {
        // A null or empty stored value makes network the whole new value.
        val value = accessor.value
        val result = if (!TextUtils.isEmpty(value)) {
            // This is a substring test on the whole string, so a stored "insta,vk" already counts
            // "vk" as present.
            if (value!!.contains(network)) {
                return
            } else {
                "$value,$network"
            }
        } else {
            network
        }
        // This runs only when network was added, so the reward event fires once per network.
        accessor.saveValue(result, network)
    }

    private interface SocialValueAccessor {

        val value: String?

        fun saveValue(value: String, group: String)
    }

    enum class SocialNetwork(val value: String) {
        IN("insta"),
        FB("fb"),
        VK("vk"),
        TWITTER("twitter"),
        OK("ok")
    }
}
