/*
 * Pairs a conditions text with the list of rewarded actions.
 */
package store.panda.client.data.remote.response

data class BonusInfoResponse(
        val conditionsForObtaining: String,
        val actions: List<RewardedAction>
)
