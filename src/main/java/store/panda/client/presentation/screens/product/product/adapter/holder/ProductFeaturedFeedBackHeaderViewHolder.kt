/*
 * Builds a row of radio buttons, one for each review filter in the entity, and reports the picked
 * filter together with its reviews to a listener. Each bind discards and re-inflates the buttons.
 * The previous filter is restored while no change listener is attached. An empty list hides the
 * whole group.
 */
package store.panda.client.presentation.screens.product.product.adapter.holder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RadioButton
import android.widget.RadioGroup
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.remote.response.ReviewFilter
import store.panda.client.presentation.screens.product.product.adapter.ProductFeaturedFeedbackHeaderEntity

class ProductFeaturedFeedBackHeaderViewHolder(itemView: View,
                                              private val reviewsSelectionListener: ReviewsSelectionListener)
    : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.radioGroupHeaders)
    lateinit var radioGroupHeaders: RadioGroup

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(entity: ProductFeaturedFeedbackHeaderEntity, reviewFilter: ReviewFilter?) {
        if (entity.list.isNotEmpty()) {
            radioGroupHeaders.removeAllViews()
            val layoutInflater = LayoutInflater.from(radioGroupHeaders.context)
            val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            entity.list.forEachIndexed { index, headerEntry ->
                val radioButton = layoutInflater.inflate(R.layout.item_reviews_header, radioGroupHeaders, false) as RadioButton
                // The list index doubles as the button id, so a checked id maps straight back into
                // entity.list in the change listener.
                radioButton.id = index
                radioButton.text = headerEntry.filter.title
                radioGroupHeaders.addView(radioButton, index, layoutParams)
            }
            // Detached before clearing and re-checking, because clearCheck would otherwise report
            // id -1, which is not a list index, and restoring the selection would look like a user
            // pick.
            radioGroupHeaders.setOnCheckedChangeListener(null)
            radioGroupHeaders.clearCheck()
            // Gives -1 when no filter matches, including when reviewFilter is null and filter ids
            // are non-null; RadioGroup.check(-1) then leaves nothing checked.
            val selectedFilterIndex = entity.list.indexOfFirst { it.filter.id == reviewFilter?.id }
            radioGroupHeaders.check(selectedFilterIndex)
            radioGroupHeaders.setOnCheckedChangeListener { group, checkedId ->
                reviewsSelectionListener.onFilterSelected(entity.list[checkedId].filter, entity.list[checkedId].reviews)
            }
            radioGroupHeaders.visibility = VISIBLE
        } else {
            radioGroupHeaders.visibility = GONE
        }
    }

}
