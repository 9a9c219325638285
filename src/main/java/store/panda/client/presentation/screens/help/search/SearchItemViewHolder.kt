/*
 * Binds a title-only search result row: the title and its suggests go to SearchSuggestHighlighter,
 * taps forward the id and title to HelpSearchListener, and each bound title is reported to
 * SearchAnalyticsManager.
 */
package store.panda.client.presentation.screens.help.search

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.domain.analytics.events.SearchAnalyticsManager

internal class SearchItemViewHolder
constructor(view: View,
            private val listener: HelpSearchListener?,
            private val suggestsBinder: SearchSuggestHighlighter,
            private val manager: SearchAnalyticsManager) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.item_text_item_header) lateinit var textViewHeader: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(entity: SearchItemEntity) {
        // The plain title is set first, then highlight is applied to the same view with the same
        // text.
        textViewHeader.text = entity.getItem().title.string
        suggestsBinder.highlight(textViewHeader,
                entity.getItem().title.string,
                entity.getItem().title.suggests)
        itemView.setOnClickListener { listener?.onItemSelected(entity.getItem().id, entity.getItem().title.string) }
        // Called on each bind, so rebinding the same row adds its title again.
        manager.addPageTitle(entity.getItem().title.string)
    }

}
