/*
 * Shared RecyclerView holder base for the rows of the decline list.
 */
package store.panda.client.presentation.screens.orders.order.decline

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class DeclineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
