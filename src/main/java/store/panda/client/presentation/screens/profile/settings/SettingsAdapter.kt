/*
 * Builds a settings row view holder for every item and lets one row be swapped in place, found by
 * its type.
 */
package store.panda.client.presentation.screens.profile.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.presentation.base.PayloadAdapter
import store.panda.client.presentation.base.BaseViewHolder

class SettingsAdapter(private val clickListener: SettingsItemClickListener) : PayloadAdapter<SettingsEntity>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SettingsEntity> =
        SettingsItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.settings_menu_item, parent, false),
            clickListener
        )

    fun replaceItem(newSettingsEntity: SettingsEntity) {
        // Only the first row whose type matches is replaced, and the payload is handed to the bind
        // call so the row can be updated partially instead of rebound in full.
        data.indexOf(data.find { it.type == newSettingsEntity.type }).let {
            data[it] = newSettingsEntity
            notifyItemChanged(it, "title payload")
        }
    }
}
