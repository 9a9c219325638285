/*
 * Shows one block of bonus text, parsing it as HTML so markup in the server string is shown as
 * formatting.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.adapters

import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

class BonusTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.textViewText) internal lateinit var textViewText: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bind(text: String) {
        textViewText.text = Html.fromHtml(text)
    }
}
