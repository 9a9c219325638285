/*
 * Builds the bonus information screen as one list of AdapterItem rows on top of PagingAdapter.
 * Each item's viewType picks the holder: 1 is a title, 2 is text, 3 is a rewarded action and 4 is
 * a history entry. setBonusInfo fills the static top part. addHistoryHeader and addBonusHistory
 * then append below it in calling order.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.PointsHistory
import store.panda.client.data.remote.response.BonusInfoResponse
import store.panda.client.presentation.delegates.paging.PagingAdapter

class BonusAdapter(private val onRewardedActionClickListener: RewardedActionClickListener) :
        PagingAdapter<AdapterItem<*>, RecyclerView.ViewHolder>() {

    // View types: 1 - title, 2 - text, 3 - rewarded action, 4 - history item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> BonusTitleViewHolder(inflater.inflate(R.layout.item_bonus_title, parent, false))
            2 -> BonusTextViewHolder(inflater.inflate(R.layout.item_bonus_text, parent, false))
            3 -> BonusActionViewHolder(inflater.inflate(R.layout.item_bonus_rewarded_action, parent, false), onRewardedActionClickListener)
            4 -> BonusHistoryViewHolder(inflater.inflate(R.layout.item_bonus_history, parent, false))
            else -> throw IllegalStateException("Unknown view type: " + viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each branch casts the item to the class that carries that view type. An item whose type
        // and class disagree fails with a ClassCastException.
        when (getItemViewType(position)) {
            1 -> (holder as BonusTitleViewHolder).bindTitle((items[position] as BonusTitleEntity).value)
            2 -> (holder as BonusTextViewHolder).bind((items[position] as TextAdapterItem).value)
            3 -> (holder as BonusActionViewHolder).bind((items[position] as BonusActionEntity).value)
            4 -> (holder as BonusHistoryViewHolder).bind((items[position] as BonusHistoryAdapterItem).value)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * The order is fixed: a conditions title, the conditions text, a "how to get points" title,
     * and then one row for each action in the response's order.
     */
    fun setBonusInfo(bonusInfoResponse: BonusInfoResponse) {
        val bonusInfo = ArrayList<AdapterItem<*>>()
        bonusInfo.add(BonusTitleEntity(R.string.bonus_info_conditions))
        bonusInfo.add(TextAdapterItem(bonusInfoResponse.conditionsForObtaining))
        bonusInfo.add(BonusTitleEntity(R.string.bonus_info_how_get_points))

        for (action in bonusInfoResponse.actions) {
            bonusInfo.add(BonusActionEntity(action))
        }
        setItems(bonusInfo)
    }

    fun addBonusHistory(bonusHistoryItems: List<PointsHistory>) {
        // The count is read from the adapter's list before the local list of the same name shadows
        // it. With 5 rows and 3 history entries, the inserted range is start 5, count 3.
        val previousItemsCount = items.size
        val items = ArrayList<AdapterItem<*>>()
        for (pointsHistory in bonusHistoryItems) {
            items.add(BonusHistoryAdapterItem(pointsHistory))
        }
        addItems(items)
        notifyItemRangeInserted(previousItemsCount, bonusHistoryItems.size)
    }

    fun addHistoryHeader() {
        // The header goes at the current end, so it must be called before addBonusHistory for the
        // header to sit above the entries.
        items.add(BonusTitleEntity(R.string.bonus_info_history))
        notifyItemInserted(items.size - 1)
    }
}
