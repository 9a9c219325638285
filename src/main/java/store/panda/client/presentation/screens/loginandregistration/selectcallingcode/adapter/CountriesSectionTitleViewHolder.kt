/*
 * Binds a section title row by writing the title of a CountriesSectionTitle into its single text
 * view, with views bound in the constructor.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.base.BaseViewHolder
import store.panda.client.presentation.models.CountriesSectionTitle

class CountriesSectionTitleViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

    @BindView(R.id.textViewTitle) lateinit var textViewTitle: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: Any) {
        // A data object of any other type fails the cast and throws.
        bindSectionTitle(data as CountriesSectionTitle)
    }

    fun bindSectionTitle(countriesSectionTitle: CountriesSectionTitle) {
        textViewTitle.text = countriesSectionTitle.title
    }

}
