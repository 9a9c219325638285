/*
 * Shows a shop verification bottom sheet whose close view, wired by ButterKnife, calls dismiss on
 * the injected DismissiblePresenter. As a DismissibleView it ends the sheet through close, which
 * dismisses the dialog. onViewCreated injects, then binds, then attaches the presenter.
 * onDestroyView unbinds before detaching.
 */
package store.panda.client.presentation.screens.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissiblePresenter

class ShopVerificationBottomSheetFragment : ProportionalBottomSheetFragment(), DismissibleView {

    @Inject lateinit var presenter: DismissiblePresenter

    /**
     * Assigned in onViewCreated. onDestroyView reads it, so it relies on that call having run.
     */
    lateinit var unbinder: Unbinder

    companion object {

        @JvmStatic
        fun newInstance(): ShopVerificationBottomSheetFragment {
            return ShopVerificationBottomSheetFragment()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_shop_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // The views are released before the presenter detaches, which is the reverse of the order
        // used in the review sheet.
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    override fun close() {
        dismiss()
    }

    @OnClick(R.id.viewClose)
    fun onCloseButtonClicked() {
        // The sheet does not dismiss itself here. It leaves the decision to the presenter.
        presenter.dismiss()
    }

}
