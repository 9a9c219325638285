/*
 * Shows a bottom sheet for the share-promocode rewarded action with a BonusMessage's title, HTML
 * description and promocode. The main button changes with whether the user is authenticated.
 * Clicks go to SharePromocodeActionPresenter, which calls back through SharePromocodeActionView to
 * share, copy, close, ask for sign-in or open the profile tab. Sharing builds a plain-text chooser
 * intent that joins a formatted promocode message with a store link, whose language parameter is
 * set in onStart. The Factory stores the message and the flag in the arguments and records an
 * analytics event each time it creates a sheet.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.os.ConfigurationCompat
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
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.util.ClipboardHelper
import store.panda.client.presentation.util.MainTab
import store.panda.client.presentation.util.ReviewDialogs
import store.panda.client.presentation.util.UiUtils

class SharePromocodeActionBottomSheetFragment : ProportionalBottomSheetFragment(), SharePromocodeActionView {

    @Inject
    lateinit var presenter: SharePromocodeActionPresenter
    @Inject
    lateinit var clipboardManager: ClipboardHelper
    @Inject
    lateinit var alertDialogFactory: ReviewDialogs

    @BindView(R.id.buttonMain)
    lateinit var buttonMain: Button
    @BindView(R.id.promocodeContainer)
    lateinit var promocodeContainer: View
    @BindView(R.id.textViewDescription)
    lateinit var textViewDescription: TextView
    @BindView(R.id.rootView)
    lateinit var rootView: View
    @BindView(R.id.textViewPromocode)
    lateinit var textViewPromocode: TextView
    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView

    /**
     * Kept from the arguments so that sharePromocode and copyPromocode can read the promocode once
     * onViewCreated has run.
     */
    private lateinit var bonusMessage: BonusMessage
    private lateinit var unbinder: Unbinder
    /**
     * Set in onStart, so sharePromocode relies on onStart having run first. It holds a query
     * fragment that is appended to the store link.
     */
    private lateinit var marketLinkParams: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_share_promocode_action, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        unbinder = ButterKnife.bind(this, view)
        presenter.attachView(this)

        // A missing flag, or missing arguments, counts as not authenticated.
        val authenticated = arguments?.getBoolean("authenticated") ?: false
        val bonusMessage = arguments?.getParcelable<BonusMessage>("bonus_message") as BonusMessage
        textViewTitle.text = bonusMessage.title
        textViewDescription.text = Html.fromHtml(bonusMessage.text)
        textViewPromocode.text = bonusMessage.promocode
        this.bonusMessage = bonusMessage
        // Authenticated users see the promocode and an invite button. Other users see no promocode
        // and a button that leads to the sign-in prompt.
        if (authenticated) {
            buttonMain.text = getString(R.string.bonus_button_invite_friends)
            promocodeContainer.visibility = View.VISIBLE
        } else {
            buttonMain.text = getString(R.string.bonus_button_get_promocode)
            promocodeContainer.visibility = View.GONE
        }

        // The listener captures authenticated, so the presenter can choose between sharing and the
        // sign-in prompt without reading the arguments again.
        buttonMain.setOnClickListener {
            presenter.onMainButtonClicked(authenticated)
        }
    }

    override fun onStart() {
        super.onStart()
        // Market link opens in the language of the device's primary locale
        val locale = ConfigurationCompat.getLocales(context!!.resources.configuration).get(0)
        // If the primary locale's language is "en", this gives "&hl=en", which is later appended
        // right after the package name in the store URL.
        marketLinkParams = "&hl=" + locale.language
    }

    override fun onDestroyView() {
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    @OnClick(R.id.viewClose)
    fun onCloseButtonClicked() {
        presenter.onCloseButtonClicked()
    }

    @OnClick(R.id.viewCopy)
    fun onCopyButtonClicked() {
        presenter.onCopyButtonClicked()
    }

    /**
     * Called with the points label from the presenter. The shared text is the formatted promocode
     * message, then a newline, then the store link for this app's package.
     */
    override fun sharePromocode(points: String) {
        val sendIntent = Intent()
        with(sendIntent) {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.profile_promocode_share,
                    bonusMessage.promocode, points) + "\n" +
                    Uri.parse("https://play.google.com/store/apps/details?id=${activity?.packageName}$marketLinkParams"))
        }

        startActivity(Intent.createChooser(sendIntent, getString(R.string.profile_promocode_share_title)))
    }

    override fun copyPromocode() {
        // Needs the views to be bound, because the snackbar is anchored on rootView.
        clipboardManager.copyToClipboard(context, bonusMessage.promocode)
        UiUtils.showSnackbar(rootView, getString(R.string.order_track_buffer_copy))
    }

    override fun closeView() {
        dismiss()
    }

    override fun showAuthNeededDialog() {
        // Confirming the dialog goes back through the presenter, which then calls openProfileTab.
        alertDialogFactory.createConfirmDialogWithResId(context, R.string.bonus_info_dialog_auth_needed,
                object : ReviewDialogs.ConfirmationCallback {
                    override fun onConfirm() {
                        presenter.onProfileClicked()
                    }
                }).show()
    }

    override fun openProfileTab() {
        // Starts MainActivity on the profile tab as a new task. The context must be attached or
        // the !! throws.
        startActivity(MainActivity.createStartIntentNewTask(context!!, MainTab.TAB_PROFILE))
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(bonusMessage: BonusMessage): SharePromocodeActionBottomSheetFragment {
            // Always passes true, so any sheet made through this entry point shows the promocode
            // and the invite button.
            return newAuthenticatedInstance(bonusMessage, true)
        }

        fun newAuthenticatedInstance(bonusMessage: BonusMessage, authenticated: Boolean): SharePromocodeActionBottomSheetFragment {
            // Fires on every creation, including calls through newInstance, before the fragment is
            // shown.
            Analytics.trackEventWithVarargs(AnalyticsEvent.TRANSITION_TO_MY_PROMOCODE)
            val fragment = SharePromocodeActionBottomSheetFragment()
            val bundle = Bundle()
            bundle.putParcelable("bonus_message", bonusMessage)
            bundle.putBoolean("authenticated", authenticated)
            fragment.arguments = bundle
            return fragment
        }
    }
}
