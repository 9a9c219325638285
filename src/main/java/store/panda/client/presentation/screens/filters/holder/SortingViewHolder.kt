/*
 * Renders a radio group of sort orders, maps the checked button to a sort key string for a
 * FilterChangeListener, then tells the FiltersChangeListener that filters changed. The group
 * listener is installed in init, but the key listener arrives only through selectSort, so keys are
 * delivered only after selectSort has run. selectSort also checks the button for the current key,
 * which fires the group listener. The checkedByUser flag swallows the first check change, so
 * restoring the selection is not reported as a filters change.
 */
package store.panda.client.presentation.screens.filters.holder

import android.content.res.ColorStateList
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.screens.filters.FiltersChangeListener
import store.panda.client.presentation.screens.filters.listener.FilterChangeListener

class SortingViewHolder constructor(itemView: View, onFiltersChangeListener: FiltersChangeListener) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.radioGroupFilterSorting) lateinit var radioGroupFilterSorting: RadioGroup
    @BindView(R.id.radioButtonSortDefault) lateinit var radioButtonSortDefault: AppCompatRadioButton
    @BindView(R.id.radioButtonPriceAsc) lateinit var radioButtonPriceAsc: RadioButton
    @BindView(R.id.radioButtonPriceDesc) lateinit var radioButtonPriceDesc: RadioButton
    @BindView(R.id.radioButtonOrdersDesc) lateinit var radioButtonOrdersDesc: RadioButton
    @BindView(R.id.radioButtonDiscountDesc) lateinit var radioButtonDiscountDesc: RadioButton

    private var filterListener: FilterChangeListener? = null
    /**
     * Starts false and is flipped to true after the first check change; nothing resets it, so only
     * the first change in this holder's life is skipped.
     */
    private var checkedByUser: Boolean = false

    init {
        ButterKnife.bind(this, itemView)

        // Runs for every check change, including ones set from code in selectSort; while
        // filterListener is still null the key is dropped, but the flag logic below still runs.
        radioGroupFilterSorting.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioButtonSortDefault -> filterListener?.onSortSelected("")
                R.id.radioButtonPriceAsc -> filterListener?.onSortSelected("price_acs")
                R.id.radioButtonPriceDesc -> filterListener?.onSortSelected("price_desc")
                R.id.radioButtonOrdersDesc -> filterListener?.onSortSelected("orders_desc")
                R.id.radioButtonDiscountDesc -> filterListener?.onSortSelected("pandao_discount_desc")
            }
            // The first change comes from the initial selection and is not reported
            if (checkedByUser)
                onFiltersChangeListener.onFiltersChanged()
            // Set after the test, so the skip covers exactly one event.
            checkedByUser = true
        }

        tintRadioButton(radioButtonSortDefault)
        tintRadioButton(radioButtonPriceAsc)
        tintRadioButton(radioButtonPriceDesc)
        tintRadioButton(radioButtonOrdersDesc)
        tintRadioButton(radioButtonDiscountDesc)
    }

    /**
     * Builds a two-state tint, gray74 when unchecked and tangerine when checked; the negated
     * attribute id matches the not-checked state. The tint list is applied only on API 21 and up,
     * while the right-side drawable is set on every version.
     */
    private fun tintRadioButton(button: RadioButton) {
        val context = button.context
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf((ContextCompat.getColor(context, R.color.gray74)), (ContextCompat.getColor(context, R.color.tangerine)))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            button.buttonTintList = ColorStateList(states, colors)
        }
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_radio_button, 0)
    }

    /**
     * Stores the listener before checking, so the check change this call triggers reaches the new
     * listener. Any key other than the four listed selects the default button. Example:
     * "price_desc" checks radioButtonPriceDesc, and its change reports "price_desc" back to the
     * listener.
     */
    fun selectSort(currentSort: String, applyingFilterChangeListener: FilterChangeListener) {
        filterListener = applyingFilterChangeListener
        when (currentSort) {
            "price_acs" -> radioButtonPriceAsc.isChecked = true
            "price_desc" -> radioButtonPriceDesc.isChecked = true
            "orders_desc" -> radioButtonOrdersDesc.isChecked = true
            "pandao_discount_desc" -> radioButtonDiscountDesc.isChecked = true
            else -> radioButtonSortDefault.isChecked = true
        }
    }
}
