/*
 * Holds the "connect us" row of the search list and forwards its button tap to HelpSearchListener;
 * with a null listener the tap does nothing.
 */
package store.panda.client.presentation.screens.help.search

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

internal class SearchChatViewHolder
constructor(view: View,
            private val listener: HelpSearchListener?) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.buttonConnectUs) lateinit var buttonConnectUs: Button

    init {
        ButterKnife.bind(this, view)
    }

    // The entity is not read; bind only sets the click listener.
    fun bind(entity: SearchChatEntity) {
        buttonConnectUs.setOnClickListener { listener?.onConnectUsClicked() }
    }

}
