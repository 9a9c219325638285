/*
 * Records which social networks a user has joined or shared to, keeping each set as a
 * comma-separated string in BonusRepository and sending an analytics event when a network is newly
 * added. The two public methods differ only in the stored string and the event they use, which
 * they pass through a callback to one shared routine.
 */
package store.panda.client.domain.analytics.events

import android.text.TextUtils
import store.panda.client.domain.interactor.BonusRepository

class SocialShareInteractor(private val tracker: SocialAnalytics,
                            private val bonusProvider: BonusRepository) {

    fun addSocial(social: SocialNetwork) = applySocialValue(social.value, object : SocialCallback {

        override fun getSavedValue() = bonusProvider.getSavedSocialValue()

        override fun saveValue(value: String, group: String) {
            bonusProvider.saveSocialValue(value)
            tracker.trackSocialPoint(group)
        }
    })

    fun addSocialShare(social: SocialNetwork) = applySocialValue(social.value, object : SocialCallback {

        override fun getSavedValue() = bonusProvider.getSavedShareValue()

        override fun saveValue(value: String, group: String) {
            bonusProvider.saveShareValue(value)
            tracker.trackShareSocialPoint(group)
        }
    })

    // Appends the network to the saved comma-separated list unless it is already there.
    private fun applySocialValue(applyValue: String, callback: SocialCallback) {
        // The check is a substring test on the whole saved string; e.g. saved "fb,vk" plus "ok"
        // becomes "fb,vk,ok", while adding "vk" again returns without saving or tracking.
        val savedValue = callback.getSavedValue()
        val newValue = if (!TextUtils.isEmpty(savedValue)) {
            if (savedValue!!.contains(applyValue)) {
                return
            } else {
                "$savedValue,$applyValue"
            }
        } else {
            applyValue
        }
        // Saving and tracking happen in the same callback, so an event is sent only when the
        // stored string changes.
        callback.saveValue(newValue, applyValue)
    }

    private interface SocialCallback {
        fun getSavedValue(): String?
        fun saveValue(value: String, group: String)
    }

    /**
     * value is the token written to the saved string and sent as the social parameter.
     */
    enum class SocialNetwork(val value: String) {
        IN("insta"),
        FB("fb"),
        VK("vk"),
        TWITTER("twitter"),
        OK("ok")
    }
}
