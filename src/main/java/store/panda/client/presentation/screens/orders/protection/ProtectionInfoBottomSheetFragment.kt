/*
 * Shows a bottom sheet with a numbered list of protection cases and a close control. onViewCreated
 * binds views, injects the presenter through the host activity, attaches itself and fills the
 * list, and onDestroyView unbinds and detaches. A close click goes to the presenter, which calls
 * close() back, and close() dismisses the sheet.
 */
package store.panda.client.presentation.screens.orders.protection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment

class ProtectionInfoBottomSheetFragment : ProportionalBottomSheetFragment(), ProtectionInfoView {

    @Inject lateinit var presenter: ProtectionPresenter

    @BindView(R.id.containerView) lateinit var containerView: LinearLayout

    private lateinit var unbinder: Unbinder

    /**
     * Array order sets the shown numbers: index 0 is labelled 1, index 2 is labelled 3.
     */
    private var itemTitles = intArrayOf(R.string.protection_item_wrong_description, R.string.protection_item_wrong_quality, R.string.protection_item_wrong_destination)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_protection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        // Kept for onDestroyView; since it is lateinit, onDestroyView running before this line
        // would throw.
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)
        populateInfoItems()
    }

    override fun onDestroyView() {
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    class InfoViewBinder {

        @BindView(R.id.textViewNumber) @JvmField var textViewNumber: TextView? = null
        @BindView(R.id.textViewHeader) @JvmField var textViewHeader: TextView? = null

        /**
         * The fields stay null until ButterKnife binds them here, so the forced reads after it
         * assume both ids exist in the row layout.
         */
        fun bind(view: View, number: Int, titleId: Int) {
            ButterKnife.bind(this, view)
            textViewNumber!!.text = number.toString()
            textViewHeader!!.setText(titleId)
        }
    }

    override fun close() {
        dismiss()
    }

    /**
     * Builds one row per title and appends them in order; with the three titles the rows read 1,
     * 2, 3.
     */
    private fun populateInfoItems() {
        val inflater = LayoutInflater.from(context)
        itemTitles.indices
            .map {
                // With attachToRoot false the row takes containerView's layout params but is not
                // added yet; the forEach below adds it.
                val view = inflater.inflate(R.layout.item_protection_info, containerView, false)
                val binder = InfoViewBinder()
                binder.bind(view, it + 1, itemTitles[it])
                view
            }
            .forEach { containerView.addView(it) }
    }

    @OnClick(R.id.viewClose)
    internal fun onCloseButtonClicked() = presenter.dismissView()

    companion object {

        @JvmStatic
        fun newInstance() = ProtectionInfoBottomSheetFragment()
    }
}
