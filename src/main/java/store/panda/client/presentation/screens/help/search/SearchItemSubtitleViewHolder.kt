/*
 * Binds a search result row that has a title and an optional subtitle, each passed with its
 * suggests to SearchSuggestHighlighter. Taps forward the item's id and title to
 * HelpSearchListener. Each bound title is reported to SearchAnalyticsManager.
 */
package store.panda.client.presentation.screens.help.search

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.HelpSearchTextBlock
import store.panda.client.domain.analytics.events.SearchAnalyticsManager

internal class SearchItemSubtitleViewHolder
constructor(view: View,
            private val listener: HelpSearchListener?,
            private val suggestsBinder: SearchSuggestHighlighter,
            private val manager: SearchAnalyticsManager) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.item_text_item_header) lateinit var textViewHeader: TextView

    @BindView(R.id.item_sub_header) lateinit var textViewSubHeader: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(entity: SearchItemSubtitleEntity) {
        suggestsBinder.highlight(textViewHeader,
                entity.getItem().title.string,
                entity.getItem().title.suggests)
        // Clearing first keeps a recycled holder from showing the previous item's subtitle when
        // this item has none.
        textViewSubHeader.text = null
        entity.getItem().subTitle?.let { t: HelpSearchTextBlock ->
            suggestsBinder.highlight(
                    textViewSubHeader,
                    t.string,
                    t.suggests) }
        // The lambda reads the entity captured at bind time, so a recycled row reports the item it
        // was last bound to.
        itemView.setOnClickListener { listener?.onItemSelected(entity.getItem().id, entity.getItem().title.string) }
        // Runs on every bind, so a row that scrolls back into view reports its title again.
        manager.addPageTitle(entity.getItem().title.string)
    }

}
