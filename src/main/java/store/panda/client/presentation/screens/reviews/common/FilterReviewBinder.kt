/*
 * Fills a container with review filter chips and reports which chip the user picks. ButterKnife
 * binds the root on construction. showFilters rebuilds one child per filter, and a click on any
 * child clears every child's flags, marks the clicked one and passes its filter to the listener.
 * Star filters are recognised by id and get a star layout, whose star count and description come
 * from two maps keyed by the same ids; other filters show their title. Selection lives only in the
 * views' activated and selected flags.
 */
package store.panda.client.presentation.screens.reviews.common

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.remote.response.ReviewFilter
import store.panda.client.presentation.views.StarButton

class FilterReviewBinder(
        private val parent: ViewGroup,
        private val filtersChangeListener: FilterChangeListener) {

    @BindView(R.id.viewGroupFilterRoot)
    lateinit var viewGroupFilterRoot: ViewGroup

    /**
     * The key set decides which layout a filter gets, and each value is the number of stars drawn.
     */
    private val starCounts = mapOf(
            "oneStar" to 1,
            "twoStars" to 2,
            "threeStars" to 3,
            "fourStars" to 4,
            "fiveStars" to 5
    )
    /**
     * Must hold the same keys as starCounts, since the star branch dereferences both lookups with
     * !!.
     */
    private val starDescriptions = mapOf(
            "oneStar" to R.string.description_one_star_reviews,
            "twoStars" to R.string.description_two_stars_reviews,
            "threeStars" to R.string.description_three_stars_reviews,
            "fourStars" to R.string.description_four_stars_reviews,
            "fiveStars" to R.string.description_five_stars_reviews
    )

    init {
        ButterKnife.bind(this, parent)
    }


    fun showFilters(filters: List<ReviewFilter>) {
        // Clearing first makes repeated calls replace the chips rather than append to them.
        viewGroupFilterRoot.removeAllViews()
        filters.forEachIndexed { index, filter ->

            val isStarFilter = starCounts.keys.contains(filter.id)

            // Inflated against parent without attaching; the view is added to viewGroupFilterRoot
            // below, not to parent.
            val filterView = LayoutInflater
                    .from(parent.context)
                    .inflate(if (isStarFilter) R.layout.item_review_filter_star else R.layout.item_review_filter,
                            parent,
                            false)

            // On default state, select the first filter in the list
            if (index == 0) {
                // On every rebuild the first chip is marked, whatever was picked before.
                filterView.isActivated = true
                filterView.isSelected = true
            }

            if (isStarFilter) {
                val highlightedStars = filterView.findViewById<StarButton>(R.id.starButton)
                highlightedStars.setStarsCount(starCounts[filter.id]!!)
                val description = highlightedStars.context.getString(starDescriptions[filter.id]!!)
                highlightedStars.contentDescription = description
            } else {
                val textView = filterView.findViewById<TextView>(R.id.textView)
                textView.text = filter.title
            }

            filterView.setOnClickListener {
                // Resetting every child first leaves the clicked chip as the only one marked.
                deselectAll()
                filterView.isActivated = true
                filterView.isSelected = true
                filterView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                filtersChangeListener.onFilterChanged(filter)
            }
            viewGroupFilterRoot.addView(filterView)
        }
    }

    private fun deselectAll() {
        for (i in 0 until viewGroupFilterRoot.childCount) {
            viewGroupFilterRoot.getChildAt(i).isActivated = false
            viewGroupFilterRoot.getChildAt(i).isSelected = false
        }
    }

    interface FilterChangeListener {

        fun onFilterChanged(selectedFilter: ReviewFilter)
    }
}
