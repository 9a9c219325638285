package store.panda.client.presentation.views

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

internal class NotActiveStateBinder(var userSelectionListener: ProtectionView.SelectionListener?)
    : ProtectionSelectListener {

    @BindView(R.id.textViewHeader)
    lateinit var textViewHeader: TextView

    override fun onProtectionSelected(view: View, protectionData: ProtectionData) {
        ButterKnife.bind(this, view)
        // Taps here ask for the protection info, not an order selection; a null listener makes the
        // tap a no-op.
        view.setOnClickListener { userSelectionListener?.onProtectionInfoClicked() }
        textViewHeader.text = protectionData.protection.title
    }
}
