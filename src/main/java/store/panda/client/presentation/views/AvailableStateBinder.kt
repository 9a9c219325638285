/*
 * Fills a protection view in its available state and makes the whole view tappable.
 */
package store.panda.client.presentation.views

import android.view.View
import java.util.Locale
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

internal class AvailableStateBinder(var userSelectionListener: ProtectionView.SelectionListener?)
    : ProtectionSelectListener {

    @BindView(R.id.textViewAction)
    lateinit var textViewAction: TextView

    @BindView(R.id.textViewHeader)
    lateinit var textViewHeader: TextView

    override fun onProtectionSelected(view: View, protectionData: ProtectionData) {
        ButterKnife.bind(this, view)
        // A tap reports the protection's order id. If the listener is null, the tap does nothing.
        view.setOnClickListener { userSelectionListener?.onOrderSelected(protectionData.orderId) }
        textViewHeader.text = protectionData.protection.title
        // A null subtitle leaves the action text empty. Otherwise the subtitle is upper-cased
        // using the default locale.
        textViewAction.text = protectionData.protection.subtitle?.uppercase(Locale.getDefault())
    }
}
