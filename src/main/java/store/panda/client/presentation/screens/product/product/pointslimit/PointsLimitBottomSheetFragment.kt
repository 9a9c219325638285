/*
 * Shows a bottom sheet with header texts, the user's avatar and name, and their points balance,
 * driven by PointsLimitPresenter through the PointsLimitView callbacks. A caller builds it with
 * newInstance, which stores a UserInfo and a product id in the arguments. onViewCreated injects
 * dependencies, binds views, attaches the presenter and passes it those arguments, and the
 * presenter answers with showInfo. Taps on close and on the points value go to the presenter,
 * which calls back close or openBonusInfo. onDestroyView unbinds the views and detaches the
 * presenter.
 */
package store.panda.client.presentation.screens.product.product.pointslimit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.data.model.Price
import store.panda.client.data.model.UserInfo
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.screens.bonuses.bonusInfo.screen.BonusInfoActivity
import store.panda.client.presentation.util.FullNameFormatter
import store.panda.client.presentation.util.PriceFormatter
import store.panda.client.presentation.views.AvaView

/**
 * Модалка для бонусной системы
 */

class PointsLimitBottomSheetFragment : ProportionalBottomSheetFragment(), PointsLimitView {

    @BindView(R.id.view_ava)
    lateinit var avaView: AvaView

    @BindView(R.id.text_header_title)
    lateinit var textViewHeader: TextView
    @BindView(R.id.text_header_subtitle)
    lateinit var textViewSubHeader: TextView
    @BindView(R.id.text_points_value)
    lateinit var textViewPointsValue: TextView

    /**
     * Assigned in onViewCreated and released in onDestroyView; being lateinit, it must be set
     * before onDestroyView reads it.
     */
    private lateinit var unbinder: Unbinder

    @Inject
    lateinit var presenter: PointsLimitPresenter

    @Inject
    lateinit var userNameFormatter: FullNameFormatter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_product_points_limit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        // The host must be a BaseDaggerActivity or this cast throws; injection has to happen
        // before the injected presenter is used below.
        val activity = activity as BaseDaggerActivity
        activity.activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        // Either argument may be missing; with no UserInfo the presenter shows nothing and the
        // sheet keeps its layout defaults.
        val userInfoParcel = arguments?.getParcelable<UserInfo>(EXTRA_DATA)

        val productInfo = arguments?.getString(EXTRA_PRODUCT_ID)

        presenter.loadPointsLimit(userInfoParcel, productInfo)
    }

    companion object {

        /**
         * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads
         * them back.
         */
        val EXTRA_DATA = "data"
        val EXTRA_PRODUCT_ID = "productId"

        fun newInstance(data: UserInfo, productId: String?): PointsLimitBottomSheetFragment {
            val fragment = PointsLimitBottomSheetFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_DATA, data)
            args.putString(EXTRA_PRODUCT_ID, productId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        // Views are unbound before the presenter lets go of this view.
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    @OnClick(R.id.button_close)
    internal fun onCloseButtonClicked() {
        presenter.onCloseClicked()
    }

    @OnClick(R.id.text_points_value)
    internal fun onPointsButtonClicked() {
        presenter.onPointsClicked()
    }

    override fun openBonusInfo() {
        startActivity(BonusInfoActivity.createStartIntent(context!!))
    }

    override fun showInfo(data: UserInfo) {
        textViewHeader.text = data.title
        textViewSubHeader.text = data.subtitle

        avaView.loadAvatar(userNameFormatter.formatFullName(data.userName, data.userLastName), data.avatar)
        // The integer balance becomes a Price with the "POINT" currency so PriceFormatter renders
        // it bold like an amount, e.g. 150 points becomes Price(150.0f, "POINT").
        textViewPointsValue.text = PriceFormatter.formatBoldPrice(Price(data.userPoints.toFloat(), "POINT"), context, null)
    }

    override fun close() {
        dismiss()
    }
}
