/*
 * Feeds a paged list of notifications into RecyclerView rows built from item_notification, each
 * holder getting the shared date formatter. The framework's create and bind calls go through
 * createHolder and bindHolder, which can also be called directly. Binding hands each row its item
 * and whatever clickListener is set at that moment. unbindVisibleHolders stops animations on rows
 * that are currently laid out.
 */
package store.panda.client.presentation.screens.notifications.tab

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.cart.Notification
import store.panda.client.data.cart.NotificationContent
import store.panda.client.presentation.delegates.paging.PagingAdapter
import store.panda.client.presentation.util.BonusHistoryDateFormatter

class NotificationsAdapter(private val dateFormatter: BonusHistoryDateFormatter) : PagingAdapter<Notification<NotificationContent>, RecyclerView.ViewHolder>() {
    /**
     * Read at bind time, so a listener set later only reaches rows bound after that; null is
     * passed to the holder as is.
     */
    var clickListener: ((Notification<NotificationContent>) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createHolder only ever makes NotificationViewHolder; any other
        // holder type would throw ClassCastException here.
        bindHolder((holder as NotificationViewHolder), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false), dateFormatter)
    }

    fun bindHolder(holder: NotificationViewHolder, position: Int) = with(holder) {
        // The PagingAdapter base sees the position before the row is filled.
        super.onBindViewHolder(holder, position)
        bind(items[position], clickListener)
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions with no laid-out holder, so only
     * holders on screen get cancelAnimation.
     */
    fun unbindVisibleHolders(recyclerView: RecyclerView) {
        items.forEachIndexed { index, _ ->
            (recyclerView.findViewHolderForAdapterPosition(index) as? NotificationViewHolder)?.cancelAnimation()
        }
    }
}
