/*
 * Fills a protection view in its activated state. It binds the header field to the given view and
 * shows the protection title, with no click handling.
 */
package store.panda.client.presentation.views

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R

internal class ActivatedStateBinder : ProtectionSelectListener {

    @BindView(R.id.textViewHeader)
    lateinit var textViewHeader: TextView

    override fun onProtectionSelected(view: View, protectionData: ProtectionData) {
        ButterKnife.bind(this, view)
        textViewHeader.text = protectionData.protection.title
    }
}
