/*
 * Links the two TextViews of an InfoViewBinder to views found by id and clears them on unbind. The
 * constructor fills both fields at once, and findRequiredViewAsType throws if a view is missing or
 * has the wrong type.
 */
package store.panda.client.presentation.screens.orders.protection

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import store.panda.client.R

class `ProtectionInfoBottomSheetFragment$InfoViewBinder_ViewBinding`(target: ProtectionInfoBottomSheetFragment.InfoViewBinder, view: View) : Unbinder {
    private var target: ProtectionInfoBottomSheetFragment.InfoViewBinder? = target

    init {

        target.textViewNumber = Utils.findRequiredViewAsType(view, R.id.textViewNumber, "field 'textViewNumber'", TextView::class.java)
        target.textViewHeader = Utils.findRequiredViewAsType(view, R.id.textViewHeader, "field 'textViewHeader'", TextView::class.java)
    }

    override fun unbind() {
        // unbind may run only once: target is nulled below, so a second call throws here.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.textViewNumber = null
        target.textViewHeader = null
    }
}
