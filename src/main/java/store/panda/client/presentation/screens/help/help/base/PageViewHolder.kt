/*
 * Binds one help page to a title row, logs a view event and routes taps on the title to the
 * listener given at construction.
 */
package store.panda.client.presentation.screens.help.help.base

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

import store.panda.client.data.model.HelpPage
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter

internal class PageViewHolder(itemView: View,
                              private val listener: PageClickListener?,
                              private val analytics: PageAnalytics?) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textViewConnectUsQuestion) internal lateinit var textViewConnectUsQuestion: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(page: HelpPage) {
        textViewConnectUsQuestion.text = page.title

        // Tracking runs on every bind, so scrolling a row back into view logs it again.
        trackView(page)

        // With no listener, no click handler is set and taps do nothing.
        if (listener != null) {
            textViewConnectUsQuestion.setOnClickListener {
                // A page with null or empty items is treated as a question; any child items make
                // it a section.
                if (page.items == null || page.items.isEmpty()) {
                    listener.openQuestion(page)
                } else {
                    listener.openSection(page)
                }
            }
        }
    }

    private fun trackView(helpPage: HelpPage) {
        val params = arrayListOf(Parameter("page_title", helpPage.title))
        // The search parameter is added only when analytics and its query are both non-null, so a
        // page titled X viewed after searching Y sends page_title X and search Y.
        analytics?.searchQuery?.let {
            params.add(Parameter("search", it))
        }
        Analytics.trackEventWithParams(Analytics.AnalyticsAction.HELP_SECTION_VIEW, params)
    }
}
