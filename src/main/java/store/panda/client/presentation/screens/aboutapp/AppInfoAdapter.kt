/*
 * Creates list rows for AppInfo items, and every view type inflates the same item_app_info layout.
 */
package store.panda.client.presentation.screens.aboutapp

import android.view.LayoutInflater
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.presentation.base.BaseAdapter
import store.panda.client.presentation.base.BaseViewHolder

class AppInfoAdapter : BaseAdapter<AppInfo>() {
    /**
     * Each holder copies the listener when it is created, so set it before rows are built; later
     * calls don't reach existing holders.
     */
    private var listener: AppInfoListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<AppInfo> {
        return AppInfoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_app_info, parent, false),
            listener)
    }

    fun setListener(listener: AppInfoListener?) {
        this.listener = listener
    }
}
