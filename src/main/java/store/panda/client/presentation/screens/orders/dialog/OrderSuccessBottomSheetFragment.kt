/*
 * Shows a bottom sheet confirming that an order went through, and its only action is closing it.
 * When the view is created, the fragment injects itself through the host activity, binds its views
 * and attaches the presenter. Both close controls call the presenter, which calls close() back on
 * this view to dismiss the dialog.
 */
package store.panda.client.presentation.screens.orders.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment

class OrderSuccessBottomSheetFragment : ProportionalBottomSheetFragment(), OrderSuccessView {

    @Inject
    internal lateinit var presenter: OrderSuccessPresenter

    @BindView(R.id.buttonClose)
    internal lateinit var buttonClose: Button

    @BindView(R.id.viewClose)
    internal lateinit var viewClose: ImageView

    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_order_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)
        viewClose.setOnClickListener { presenter.close() }
        buttonClose.setOnClickListener { presenter.close() }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The safe call skips unbinding when onViewCreated never ran, because unbinder is still
        // null then.
        unbinder?.unbind()
    }

    override fun close() {
        // Dismisses only when a dialog exists, so a call without one does nothing.
        dialog?.dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = OrderSuccessBottomSheetFragment()
    }
}
