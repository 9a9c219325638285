/*
 * Builds a mixed search dashboard from SearchDashboardItem entries: header rows, category rows,
 * horizontal strips of suggestion strings and horizontal strips of brands. Each item's type
 * chooses both the layout in onCreateViewHolder and the cast applied to its data in
 * onBindViewHolder, so an item's type and its data payload must match. A mismatch fails at runtime
 * with a ClassCastException. The click callbacks given to the constructor are passed into the
 * holders, and the strip holders pass them on to the inner adapters they create. Those inner
 * adapters are rebuilt on every bind.
 */
package store.panda.client.presentation.screens.categories.adapter

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.data.model.Shop
import store.panda.client.data.remote.response.Brands
import store.panda.client.presentation.screens.categories.SearchDashboardItem
import store.panda.client.presentation.screens.categories.SearchHeader
import store.panda.client.presentation.util.RightSpacingItemDecoration

class CategoriesWithSuggestionsAndBrandsAdapter(
    private val isCompact: Boolean,
    private val categories: List<SearchDashboardItem<*>>,
    private val onCategoryClickListener: CategoryViewHolder.CategoryClickListener,
    private val onBrandClickListener: (Shop) -> Unit,
    private val onAllBrandsButtonClickListener: () -> Unit,
    private val onSuggestionClickListener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The item's own type drives view recycling, so only holders built for the same kind are
     * reused for it. Any value other than the four companion constants makes onCreateViewHolder
     * throw.
     */
    override fun getItemViewType(position: Int) = categories[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER -> HeaderViewHolder(
                layoutInflater.inflate(
                    R.layout.item_search_header, parent, false
                ), onAllBrandsButtonClickListener
            )
            CATEGORY -> CategoryViewHolder(
                layoutInflater.inflate(R.layout.item_category, parent, false),
                isCompact, onCategoryClickListener
            )
            SUGGESTIONS -> SuggestionsViewHolder(
                layoutInflater.inflate(R.layout.item_suggestions, parent, false),
                onSuggestionClickListener
            )
            BRANDS -> BrandsViewHolder(
                layoutInflater.inflate(R.layout.item_brands, parent, false),
                onBrandClickListener
            )
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This when has no else branch, but an unknown type never reaches it because
        // onCreateViewHolder has already thrown for that type.
        when(categories[position].type) {
            HEADER -> (holder as HeaderViewHolder).bind(categories[position].data as SearchHeader)
            CATEGORY -> (holder as CategoryViewHolder).bindCategory((categories[position].data as Category))
            // The cast to List<String> is unchecked because of generic erasure, so a list with
            // other element types passes here and fails only when the inner adapter reads an
            // element.
            SUGGESTIONS -> (holder as SuggestionsViewHolder).bind(categories[position].data as List<String>)
            BRANDS -> (holder as BrandsViewHolder).bind(categories[position].data as Brands)
        }
    }

    override fun getItemCount() = categories.size

    class HeaderViewHolder(itemView: View,
                           private val onAllBrandsButtonClickListener: () -> Unit): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView
        @BindView(R.id.textViewToAll) lateinit var textViewToAll: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bind(header: SearchHeader) {
            textViewTitle.text = header.title
            // Every header's link calls the same all-brands callback, whatever the header's title.
            // The listener is attached even when the link is hidden.
            textViewToAll.setOnClickListener {
                onAllBrandsButtonClickListener()
            }
            // When header.button is null the link is set to GONE, so it takes no space. A recycled
            // holder gets its visibility reset on every bind.
            if (header.button != null) {
                textViewToAll.text = header.button.title
                textViewToAll.visibility = View.VISIBLE
            } else {
                textViewToAll.visibility = View.GONE
            }
        }
    }

    class SuggestionsViewHolder(itemView: View,
                                private val onSuggestionClickListener: (String) -> Unit): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.recyclerView) lateinit var recyclerView: RecyclerView

        init {
            ButterKnife.bind(this, itemView)

            // The layout manager and decoration are set once per holder, not in bind, because
            // addItemDecoration adds a new decoration on each call. Moving this into bind would
            // add spacing of 8 again every time the holder is rebound.
            recyclerView.apply {
                layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(RightSpacingItemDecoration(8))
                setHasFixedSize(true)
            }
        }

        fun bind(suggestions: List<String>) {
            // A fresh adapter replaces whatever a recycled holder showed before, so no old
            // suggestions carry over.
            recyclerView.adapter = SearchSuggestionsAdapter(suggestions, onSuggestionClickListener)
        }
    }

    class BrandsViewHolder(itemView: View,
                           private val onBrandClickListener: (Shop) -> Unit): RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.recyclerView) lateinit var recyclerView: RecyclerView

        init {
            ButterKnife.bind(this, itemView)

            // This is the same one-time setup as for suggestions, for the same reason: the spacing
            // must not stack when the holder is rebound.
            recyclerView.apply {
                layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(RightSpacingItemDecoration(8))
                setHasFixedSize(true)
            }
        }

        fun bind(brands: Brands) {
            // Only brands.list is passed on. The inner adapter logs a shop-view event for each
            // brand it binds, including after this strip is rebound.
            recyclerView.adapter = BrandsSuggestionsAdapter(brands.list, onBrandClickListener)
        }
    }

    companion object {
        /**
         * The types read from SearchDashboardItem.type are compared against these values. Each
         * value selects both a layout and a data cast.
         */
        private const val HEADER = 0
        private const val CATEGORY = 1
        private const val SUGGESTIONS = 2
        private const val BRANDS = 3
    }
}
