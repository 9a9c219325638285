/*
 * Shows calling codes in a RecyclerView, optionally grouped under section titles. Callers assign
 * sections or call updateSections, and both flatten the sections into one list of headers and
 * codes and submit it. ListAdapter then diffs that list against the current one through
 * ListItemDiffCallback. Each item's id picks its row type, which decides which of the two view
 * holders is inflated and bound. Taps on code rows reach the listener set through
 * setOnItemClickListener.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter

import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.data.model.CountryCode as CallingCode
import store.panda.client.data.model.ListItem as CountryListItem
import store.panda.client.presentation.base.ListItemDiffCallback
import store.panda.client.presentation.product.CallingCodeSection
import store.panda.client.presentation.models.CountriesSectionTitle

class CallingCodeAdapter(
        private val showCountryCode: Boolean
) : ListAdapter<CountryListItem, RecyclerView.ViewHolder>(ListItemDiffCallback()) {

    /**
     * Handed to each CallingCodeViewHolder when it is created, so holders made before
     * setOnItemClickListener is called keep a null listener and ignore taps.
     */
    private var onItemClickListener: OnCallingCodeClickListener? = null

    var sections: List<CallingCodeSection> = mutableListOf()
        set(value) {
            field = value
            submitList(flattenSections(value))
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // section title
            0 -> {
                val view = layoutInflater.inflate(R.layout.item_list_title, parent, false)
                CountriesSectionTitleViewHolder(view)
            }
            // calling code
            1 -> {
                val view = layoutInflater.inflate(R.layout.item_county_code, parent, false)
                CallingCodeViewHolder(view, onItemClickListener, showCountryCode)
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as CountriesSectionTitleViewHolder).bindSectionTitle(getItem(position) as CountriesSectionTitle)
            1 -> (holder as CallingCodeViewHolder).bindCallingCode(getItem(position) as CallingCode)
        }
    }

    /**
     * The item id doubles as the view type: 0 inflates a section title and 1 a calling code row,
     * and any other id makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int) = getItem(position).id

    // Section headers are shown only when there is more than one section
    private fun flattenSections(sections: List<CallingCodeSection>): List<CountryListItem> {
        // Sections with no items are dropped together with their header, but the header test
        // counts all sections, empty ones too. Example: section A with codes a1 and a2 plus an
        // empty section B gives [A.header, a1, a2].
        val countriesItems = mutableListOf<CountryListItem>()
        sections.forEach {
            if (it.items.isNotEmpty()) {
                if (sections.size > 1) {
                    countriesItems.add(it.header)
                }
                countriesItems.addAll(it.items)
            }
        }
        return countriesItems
    }

    fun setOnItemClickListener(onItemClickListener: OnCallingCodeClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Submits the flattened list without assigning sections, so the sections property keeps its
     * earlier value.
     */
    fun updateSections(updatedSections: List<CallingCodeSection>) = submitList(flattenSections(updatedSections))

}
