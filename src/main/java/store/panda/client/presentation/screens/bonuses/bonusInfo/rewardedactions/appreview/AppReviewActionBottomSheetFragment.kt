/*
 * Shows a bottom sheet asking the user to rate the app, then claims a bonus for it. The title and
 * HTML description come from a BonusMessage in the arguments. Button clicks go to
 * AppReviewActionPresenter, which either opens the store or asks for a complete profile. The store
 * is opened for a result. Coming back with RESULT_CANCELED under the store request code calls
 * applySocialBonus("market"). That request reports progress, errors and messages back through this
 * fragment's view methods. Instances must be built with newInstance so the message argument is
 * present.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview

import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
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
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.util.MainTab
import store.panda.client.presentation.util.ReviewDialogs
import store.panda.client.presentation.util.UiUtils

class AppReviewActionBottomSheetFragment : ProportionalBottomSheetFragment(), AppReviewActionView {

    @Inject
    lateinit var rewardedActionPresenter: AppReviewActionPresenter
    @Inject
    lateinit var alertDialogFactory: ReviewDialogs

    @BindView(R.id.rootView)
    lateinit var rootView: View

    @BindView(R.id.buttonMain)
    lateinit var buttonMain: Button

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView

    @BindView(R.id.textViewDescription)
    lateinit var textViewDescription: TextView

    private lateinit var unbinder: Unbinder
    private var progressDialog: ProgressDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.bottom_fragment_rewarded_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        rewardedActionPresenter.attachView(this)
        // If the fragment was created without newInstance, the arguments lookup yields null and
        // the cast to the non-null BonusMessage throws.
        val message = arguments?.getParcelable<BonusMessage>(BUNDLE_ARG_BONUS_MESSAGE) as BonusMessage
        textViewTitle.text = message.title
        // The message text carries markup, so it is rendered through Html.fromHtml rather than
        // shown as raw tags.
        textViewDescription.text = Html.fromHtml(message.text)
        buttonMain.text = getString(R.string.bonus_button_rate_app)
    }

    override fun onDestroyView() {
        // Any open ProgressDialog is dismissed first, while the fragment still has its context, so
        // it does not outlive the view.
        hideProgress()
        unbinder.unbind()
        rewardedActionPresenter.detachView()
        super.onDestroyView()
    }

    @OnClick(R.id.buttonMain)
    fun onMainButtonClicked() {
        rewardedActionPresenter.onMainActionClicked()
    }

    @OnClick(R.id.viewClose)
    fun onCloseButtonClicked() {
        rewardedActionPresenter.onCloseRequested()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The store screen returns without a result, so coming back from it counts as done
        if (Activity.RESULT_CANCELED == resultCode) {
            if (requestCode == GO_TO_MARKET_REQUEST_CODE) {
                rewardedActionPresenter.applySocialBonus("market")
            }
        } else {
            // Only results other than RESULT_CANCELED reach super; a canceled result with any
            // other request code is dropped here.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun openAppStore() {
        try {
            val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity?.packageName}"))
            startActivityForResult(goToMarket, GO_TO_MARKET_REQUEST_CODE)
        } catch (exception1: ActivityNotFoundException) {
            try {
                val goToMarket = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity?.packageName}"))
                startActivityForResult(goToMarket, GO_TO_MARKET_REQUEST_CODE)
            } catch (exception2: ActivityNotFoundException) {
                timber.log.Timber.e(exception2)
            }
        }
    }

    override fun showError(error: String) {
        UiUtils.showSnackbar(rootView, error)
    }

    override fun showMessageDialog(message: String) {
        // context!! throws if the fragment is no longer attached when the presenter's response
        // arrives.
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(message)
        // The OK button's listener does nothing, so tapping it only closes the dialog.
        builder.setPositiveButton(R.string.dialog_action_ok, (DialogInterface.OnClickListener { _, _ -> }))
        builder.create().show()
    }

    override fun showAuthNeededDialog() {
        // Confirming this dialog sends the presenter's onProfileRequested, which comes back here
        // as openProfile.
        alertDialogFactory.createConfirmDialogWithResId(activity,
                R.string.bonus_info_dialog_auth_needed, object : ReviewDialogs.ConfirmationCallback {
            override fun onConfirm() {
                rewardedActionPresenter.onProfileRequested()
            }
        }).show()
    }

    override fun openProfile() {
        // Opens MainActivity on the profile tab as a new task, using the hosting activity, which
        // must not be null.
        startActivity(MainActivity.createStartIntentNewTask(activity!!, MainTab.TAB_PROFILE))
    }

    override fun showProgress() {
        // Each call builds a fresh dialog and overwrites the field, so hideProgress dismisses only
        // the most recent one.
        val progress = ProgressDialog(context!!)
        progress.setMessage(getString(R.string.dialog_progress_message))
        progress.show()
        progressDialog = progress
    }

    override fun hideProgress() {
        // Does nothing when no dialog was ever shown; the field is not cleared, so later calls
        // dismiss the same dialog again.
        progressDialog?.dismiss()
    }

    override fun closeView() {
        dismiss()
    }

    companion object Factory {

        /**
         * The message is stored in the arguments bundle so onViewCreated can read it back,
         * including after the fragment is recreated.
         */
        fun newInstance(bonusMessage: BonusMessage): AppReviewActionBottomSheetFragment {
            val instance = AppReviewActionBottomSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_ARG_BONUS_MESSAGE, bonusMessage)
            instance.arguments = bundle
            return instance
        }

        /**
         * The same code is passed to startActivityForResult and matched in onActivityResult to
         * recognise the return from the store.
         */
        private val GO_TO_MARKET_REQUEST_CODE = 0
        private val BUNDLE_ARG_BONUS_MESSAGE = "bonus message"
    }
}
