/*
 * Shows search suggestion strings in a RecyclerView, one row per string, each inflated from
 * item_suggestion. The holder binds its textView through ButterKnife when it is constructed.
 * Binding a row sets the text and installs a click handler that calls the supplied listener and
 * then logs a click event. It also logs a view event at once, and both events share the same three
 * analytics parameters.
 */
package store.panda.client.presentation.screens.categories.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.AnalyticsParameter

class SearchSuggestionsAdapter(private val suggestions: List<String>, private val onSuggestionClickListener: (suggestion: String) -> Unit) : RecyclerView.Adapter<SearchSuggestionsAdapter.SuggestionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        return SuggestionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_suggestion, parent, false), onSuggestionClickListener)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        // position indexes the list directly; the adapter never changes the list, so getItemCount
        // stays in step with it.
        holder.bind(suggestions[position])
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    class SuggestionViewHolder constructor(private val rootView: View, private val onSuggestionClickListener: (suggestion: String) -> Unit) : RecyclerView.ViewHolder(rootView) {

        @BindView(R.id.textView)
        lateinit var textView: TextView

        init {
            ButterKnife.bind(this, rootView)
        }

        fun bind(suggestion: String) {
            val analyticsParameters = listOf(
                    AnalyticsParameter("search", suggestion),
                    AnalyticsParameter("type", "popular"),
                    AnalyticsParameter("source", "search")
            )
            with(textView) {
                text = suggestion
                // This replaces any listener from an earlier bind, so a recycled holder reports
                // the suggestion it now shows.
                setOnClickListener {
                    onSuggestionClickListener(suggestion)
                    Analytics.trackList(AnalyticsAction.SEARCH_SUGGESTION_CLICK, analyticsParameters)
                }
            }
            // This runs on every bind, so a row that is recycled and bound again logs another view
            // event.
            Analytics.trackList(AnalyticsAction.SEARCH_SUGGESTION_VIEW, analyticsParameters)
        }
    }
}
