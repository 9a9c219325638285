/*
 * One rewarded action with its button text, type string and bonus message.
 */
package store.panda.client.data.remote.response

data class RewardedAction(
        val title: String,
        val buttonText: String,
        val type: String,
        val message: BonusMessage
) {
    companion object {

        /**
         * Known values for type; as a plain String, type is not limited to these.
         */
        const val TYPE_GET_ACHIEVEMENTS = "get_achievements"
        const val TYPE_INVITE_FRIENDS = "invite_friends"
        const val TYPE_SUBSCRIBE_FOR_SOCIAL_NETWORKS = "subscribe_for_social_networks"
        const val TYPE_SHARE = "share"
        const val TYPE_RATE_APP = "rate_app"
        const val TYPE_LEAVE_REVIEWS_IN_STORE = "leave_reviews_in_store"
    }
}
