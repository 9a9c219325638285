/*
 * Shows help search results in a RecyclerView with one of three row kinds per item.
 * getItemViewType reads each item's SearchItem type code, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the item by holder class, so an item's code must
 * match its entity class. The listener is passed to holders when they are created, so rows built
 * before setListener keep the old one. replaceItems and clearItems change the list and redraw
 * every row.
 */
package store.panda.client.presentation.screens.help.search

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.domain.analytics.events.SearchAnalyticsManager

class HelpSearchAdapter(private val suggestsBinder: SearchSuggestHighlighter,
                        private val manager: SearchAnalyticsManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * SearchItemDecoration reads entries here by position; edits made outside replaceItems and
     * clearItems do not notify the view.
     */
    val items: ArrayList<SearchItem> = ArrayList()

    private var listener: HelpSearchListener? = null

    fun setListener(listener: HelpSearchListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            SearchItem.SEARCH_ITEM -> {
                val view = inflater.inflate(R.layout.item_search_with_title, parent, false)

                return SearchItemViewHolder(view, listener, suggestsBinder, manager)

            }

            SearchItem.SEARCH_ITEM_SUBTITLE -> {
                val view = inflater.inflate(R.layout.item_search_with_subtitle, parent, false)

                return SearchItemSubtitleViewHolder(view, listener, suggestsBinder, manager)
            }

            SearchItem.SEARCH_ITEM_CHAT -> {
                val view = inflater.inflate(R.layout.item_search_chat, parent, false)

                return SearchChatViewHolder(view, listener)
            }

            else -> {
                // Only the three type codes in SearchItem are accepted.
                throw IllegalStateException("Unknown view type: $viewType")
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchItemViewHolder -> {
                // This cast holds only because getItemViewType gave type 0 here.
                val item = items[position] as SearchItemEntity

                holder.bind(item)
            }

            is SearchItemSubtitleViewHolder -> {
                val item = items[position] as SearchItemSubtitleEntity

                holder.bind(item)
            }

            is SearchChatViewHolder -> {
                val item = items[position] as SearchChatEntity

                holder.bind(item)
            }
        }
    }

    /**
     * For example, a SearchChatEntity returns 2, which leads to the chat layout and
     * SearchChatViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].getType()

    /**
     * The elements are copied, so later changes to data do not reach the adapter.
     */
    fun replaceItems(data: ArrayList<SearchItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

}
