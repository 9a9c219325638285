/*
 * Shows a bottom sheet inviting the user to collect achievements. The title and HTML description
 * come from a BonusMessage in the arguments, and the main button gets a fixed label. Clicks are
 * forwarded to GetAchievementsActionPresenter, which calls back either openAchievements or
 * closeView. Instances must be built with newInstance so the message argument exists.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.getachievements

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
import store.panda.client.presentation.screens.achievements.AchievementsActivity

class GetAchievementsActionBottomSheetFragment : ProportionalBottomSheetFragment(), GetAchievementsActionView {

    @Inject
    lateinit var getAchievementsActionPresenter: GetAchievementsActionPresenter

    @BindView(R.id.buttonMain)
    lateinit var buttonMain: Button

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView

    @BindView(R.id.textViewDescription)
    lateinit var textViewDescription: TextView

    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.bottom_fragment_rewarded_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        getAchievementsActionPresenter.attachView(this)
        // A fragment created without newInstance has no message, and the cast to the non-null
        // BonusMessage throws.
        val message = arguments?.getParcelable<BonusMessage>(BUNDLE_ARG_BONUS_MESSAGE) as BonusMessage
        textViewTitle.text = message.title
        textViewDescription.text = Html.fromHtml(message.text)
        buttonMain.text = getString(R.string.bonus_button_get_achievements)
    }

    override fun onDestroyView() {
        // Views are unbound before the presenter lets go of this view, and both happen before the
        // base class tears the view down.
        unbinder.unbind()
        getAchievementsActionPresenter.detachView()
        super.onDestroyView()
    }

    @OnClick(R.id.buttonMain)
    fun onMainButtonClicked() {
        getAchievementsActionPresenter.onMainActionClicked()
    }

    @OnClick(R.id.viewClose)
    fun onCloseButtonClicked() {
        getAchievementsActionPresenter.onCloseRequested()
    }

    override fun openAchievements() {
        // context!! throws if the fragment is detached when the click is handled.
        startActivity(AchievementsActivity.createStartIntent(context!!))
    }

    override fun closeView() {
        dismiss()
    }

    companion object Factory {

        /**
         * Stores the message in the arguments bundle so onViewCreated can read it, including after
         * recreation.
         */
        fun newInstance(bonusMessage: BonusMessage): GetAchievementsActionBottomSheetFragment {
            val instance = GetAchievementsActionBottomSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_ARG_BONUS_MESSAGE, bonusMessage)
            instance.arguments = bundle
            return instance
        }

        /**
         * The same key is used when writing the bundle in newInstance and when reading it in
         * onViewCreated.
         */
        private val BUNDLE_ARG_BONUS_MESSAGE = "bonus message"
    }
}
