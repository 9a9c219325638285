/*
 * Shows one rewarded action, with its title and button text, and reports taps on the whole row
 * with that action to the listener.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.remote.response.RewardedAction

class BonusActionViewHolder(itemView: View,
                            private val onRewardedActionClickListener: RewardedActionClickListener
) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textViewTitle) internal lateinit var textViewTitle: TextView
    @BindView(R.id.textViewPoints) internal lateinit var textViewPoints: TextView
    @BindView(R.id.rootView) internal lateinit var rootView: View

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(rewardedAction: RewardedAction) {
        textViewTitle.text = rewardedAction.title
        textViewPoints.text = rewardedAction.buttonText
        // The click handler is replaced on every bind, so a recycled holder reports its current
        // action and not the one it showed earlier.
        rootView.setOnClickListener { onRewardedActionClickListener.onRewardedActionClick(rewardedAction) }
    }
}
