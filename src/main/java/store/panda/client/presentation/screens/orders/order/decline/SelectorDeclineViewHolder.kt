package store.panda.client.presentation.screens.orders.order.decline

import android.view.View
import android.widget.CheckBox
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

class SelectorDeclineViewHolder(private val rootView: View,
                                private val listener: DeclineListener?) : DeclineViewHolder(rootView) {

    @BindView(R.id.checkBox)
    lateinit var checkBox: CheckBox

    init {
        ButterKnife.bind(this, rootView)
    }

    fun bind(entity: DeclineSelectorEntity) {
        checkBox.isChecked = entity.isChecked

        if (!entity.isDisabled) {
            rootView.setOnClickListener { listener?.onEntityChanged(!checkBox.isChecked, entity) }
        } else {
            rootView.setOnClickListener(null)
            rootView.setClickable(false)
            rootView.setEnabled(false)
            rootView.alpha = 0.5f
        }
    }
}
