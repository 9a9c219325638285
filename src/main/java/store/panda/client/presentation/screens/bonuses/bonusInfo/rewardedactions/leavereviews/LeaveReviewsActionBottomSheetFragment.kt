/*
 * Shows a bottom sheet for the leave-reviews rewarded action, filling its title and HTML
 * description from a BonusMessage passed in the fragment arguments. The Factory's newInstance
 * stores that message under the "bonus message" key, and onViewCreated reads it back after
 * injecting the presenter and binding the views. Both buttons forward to
 * LeaveReviewsActionPresenter, which calls back close() to dismiss the sheet. onDestroyView
 * unbinds the views and detaches the presenter.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.leavereviews

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.data.remote.response.BonusMessage
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleView

class LeaveReviewsActionBottomSheetFragment : ProportionalBottomSheetFragment(), DismissibleView {

    @Inject
    lateinit var presenter: LeaveReviewsActionPresenter

    @BindView(R.id.buttonMain)
    lateinit var buttonMain: Button
    @BindView(R.id.textViewDescription)
    lateinit var textViewDescription: TextView
    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView

    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_rewarded_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        // The cast is non-null, so the arguments must hold a BonusMessage under exactly the key
        // newInstance uses; otherwise this throws.
        val bonusMessage = arguments?.getParcelable<BonusMessage>("bonus message") as BonusMessage
        textViewTitle.text = bonusMessage.title
        textViewDescription.text = Html.fromHtml(bonusMessage.text)
        buttonMain.text = getString(R.string.bonus_button_leave_reviews)
    }

    override fun onDestroyView() {
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    @OnClick(R.id.buttonMain)
    fun onMainButtonClicked() {
        presenter.onMainButtonClicked()
    }

    @OnClick(R.id.viewClose)
    fun onCloseButtonClicked() {
        presenter.onCloseButtonClicked()
    }

    /**
     * The presenter calls this for both the main and the close button, so either button only
     * dismisses the sheet.
     */
    override fun close() {
        dismiss()
    }

    companion object Factory {
        fun newInstance(bonusMessage: BonusMessage): LeaveReviewsActionBottomSheetFragment {
            val fragment = LeaveReviewsActionBottomSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable("bonus message", bonusMessage)
            fragment.arguments = bundle
            return fragment
        }
    }

}
