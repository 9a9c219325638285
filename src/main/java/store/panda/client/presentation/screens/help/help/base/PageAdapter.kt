/*
 * Shows a list of help pages in a RecyclerView, inflating one question row per page and passing
 * each row to PageViewHolder. The click listener and analytics are read when a holder is created,
 * so they should be set before rows are first inflated. setPages replaces the whole list and
 * redraws it.
 */
package store.panda.client.presentation.screens.help.help.base

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import store.panda.client.R
import store.panda.client.data.model.HelpPage

internal class PageAdapter : RecyclerView.Adapter<PageViewHolder>() {

    private val pages = ArrayList<HelpPage>()

    private var pageClickListener: PageClickListener? = null
    private var analytics: PageAnalytics? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        return PageViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_connect_us_question, parent, false),
                pageClickListener, analytics)
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pages[position]
        holder.bind(page)
    }

    /**
     * A null list empties the adapter instead of failing.
     */
    fun setPages(pages: List<HelpPage>?) {
        this.pages.clear()
        if (pages != null) {
            this.pages.addAll(pages)
        }
        notifyDataSetChanged()
    }

    fun setPageClickListener(pageClickListener: PageClickListener) {
        this.pageClickListener = pageClickListener
    }

    fun setAnalytics(analytics: PageAnalytics?) {
        this.analytics = analytics
    }
}
