/*
 * Renders the protection block for one ProtectionData. The state string picks a binder and a
 * layout, the binder fills the inflated view, and that view becomes the only child. In the
 * available state, the user's SelectionListener is wrapped: selecting an order first swaps in a
 * pending skeleton that keeps the old height, then forwards the call. The listener is captured
 * when render() builds the binders, so setUserSelectionListener() has to come before render().
 */
package store.panda.client.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import store.panda.client.R

class ProtectionView : FrameLayout {

    interface SelectionListener {
        fun onOrderSelected(orderId: String)

        fun onProtectionInfoClicked()
    }

    private var selectionListener: SelectionListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun render(protectionData: ProtectionData) {
        removeAllViews()

        // A state string other than these three leaves the view empty, since the children were
        // already removed.
        when(protectionData.protection.state) {
            "activated" -> addStateView(ActivatedStateBinder(), protectionData, R.layout.item_protection_activated)
            "available" -> {
                val listener = SelectionListenerWrapper(selectionListener, Runnable {
                    showPendingState(protectionData)
                })
                addStateView(AvailableStateBinder(listener), protectionData, R.layout.item_protection_available)
            }
            "notAvailable" -> addStateView(NotActiveStateBinder(selectionListener), protectionData, R.layout.item_protection_not_available)
        }
    }

    private fun showPendingState(protectionData: ProtectionData) {
        // Read before the children are removed; it is null when there is no child and 0 when the
        // child has not been laid out yet.
        val oldHeight = getChildAt(0)?.height
        removeAllViews()
        addStateView(PendingStateBinder(), protectionData, R.layout.item_protection_pending)
        // Keep the previous height for the pending state
        if (oldHeight != 0) {
            getChildAt(0)?.minimumHeight = oldHeight!!
        }
    }

    private fun addStateView(stateBinder: ProtectionSelectListener, protectionData: ProtectionData, layoutRes: Int) {
        // Inflating with this as parent, but without attaching, gives the view this FrameLayout's
        // layout params before addView.
        val view = LayoutInflater.from(context).inflate(layoutRes, this, false)
        stateBinder.onProtectionSelected(view, protectionData)
        addView(view)
    }

    fun setUserSelectionListener(listener: SelectionListener?) {
        this.selectionListener = listener
    }

    private class SelectionListenerWrapper(private val listener: SelectionListener?,
                                           private val beforeSelection: Runnable) : SelectionListener {
        override fun onOrderSelected(orderId: String) {
            // With no listener set, selecting does nothing and the pending state is not shown.
            if (listener != null) {
                beforeSelection.run()
                listener.onOrderSelected(orderId)
            }
        }

        override fun onProtectionInfoClicked() {
            listener?.onProtectionInfoClicked()
        }
    }
}
