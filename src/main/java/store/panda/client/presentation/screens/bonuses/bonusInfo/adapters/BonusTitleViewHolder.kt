/*
 * Shows a section title given as a string resource id, resolving it through the item view's
 * context at bind time so the current locale's text is used.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import android.support.annotation.StringRes
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

class BonusTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textViewTitle) internal lateinit var textViewTitle: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindTitle(@StringRes titleRes: Int) {
        textViewTitle.text = itemView.context.getString(titleRes)
    }
}
