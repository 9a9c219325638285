/*
 * Fills one about-app row from an AppInfo. It binds its views at construction, then on each bind
 * sets the title, the subtitle, the notification dot and click handling.
 */
package store.panda.client.presentation.screens.aboutapp

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.base.BaseViewHolder

class AppInfoViewHolder(itemView: View, private val listener: AppInfoListener?) : BaseViewHolder<AppInfo>(itemView) {
    @BindView(R.id.textViewSubtitle)
    lateinit var textViewSubtitle: TextView
    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView
    @BindView(R.id.viewNotification)
    lateinit var viewNotification: View

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(entity: AppInfo) {
        bindEntity(entity)
    }

    fun bindEntity(entity: AppInfo) {
        textViewTitle.text = entity.title
        textViewSubtitle.text = entity.subtitle
        // A null subtitle uses GONE, so the view takes no space in the row.
        textViewSubtitle.visibility = if (entity.subtitle == null) View.GONE else View.VISIBLE
        viewNotification.visibility = if (entity.hasNotification) View.VISIBLE else View.GONE

        // Set again on every bind so a recycled holder reports the entity it now shows; with a
        // null listener, taps are ignored.
        itemView.setOnClickListener { listener?.onAppInfoClicked(entity) }
    }
}
