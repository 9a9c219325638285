/*
 * Draws one settings row: its title, icon, notification dot and value. While the row's value is
 * loading, a shimmer skeleton stands in for it. Title clicks go to the listener with the bound
 * entity.
 */
package store.panda.client.presentation.screens.profile.settings

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.presentation.base.BaseViewHolder
import store.panda.client.presentation.views.VectorsSupportTextView

/**
 * View holder for a settings list item.
 */
class SettingsItemViewHolder(
    itemView: View,
    private val onSettingsItemClickListener: SettingsItemClickListener
) : BaseViewHolder<SettingsEntity>(itemView) {

    @BindView(R.id.text_view_settings_title)
    lateinit var textViewSettingsTitle: VectorsSupportTextView

    @BindView(R.id.text_view_settings_value)
    lateinit var textViewValue: TextView

    @BindView(R.id.view_notification)
    lateinit var viewNotification: View

    /**
     * The skeleton shown over the value text, or null when there is none. It is kept across binds
     * so a recycled holder can hide it.
     */
    private var skeletonScreen: com.ethanhua.skeleton.SkeletonScreen? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: SettingsEntity) {
        // Full binds all go through bindEntity.
        bindEntity((data as SettingsEntity))
    }

    override fun bindPayloads(data: Any, payload: Any) {
        // Forwards to the two-argument overload, using data as the payload marker and payload as
        // the entity.
        bindPayloads(data, payload as SettingsEntity)
    }

    fun bindEntity(entity: SettingsEntity) {
        // The listener is set again on each bind, so a recycled holder reports its current entity.
        textViewSettingsTitle.setOnClickListener { onSettingsItemClickListener.onSettingsItemClicked(entity) }
        textViewSettingsTitle.text = entity.title
        textViewSettingsTitle.setCompoundDrawablesWithIntrinsicBounds(entity.imageResource, 0, 0, 0)
        viewNotification.visibility = if (entity.hasNotification) View.VISIBLE else View.GONE
        // A new skeleton replaces any earlier one, which is hidden first so none stays over the
        // text.
        if (entity.loadingState == LoadingState.LOADING) {
            skeletonScreen?.hide()
            skeletonScreen =
                    com.ethanhua.skeleton.Skeleton.bind(textViewValue)
                            .load(R.layout.skeleton_user_settings_parameter)
                            .shimmer(true)
                            .color(R.color.white)
                            .angle(0)
                            .show()
        } else {
            // Hides any skeleton left from an earlier loading bind before the value is shown.
            skeletonScreen?.hide()
            textViewValue.text = entity.value
        }
    }

    fun bindPayloads(payloadObject: Any, entity: SettingsEntity) {
        // The "title payload" marker updates only the title, and any other payload goes to the
        // base class.
        if (payloadObject == "title payload") {
            textViewSettingsTitle.text = entity.title
        } else {
            super.bindPayloads(payloadObject, entity)
        }
    }
}
