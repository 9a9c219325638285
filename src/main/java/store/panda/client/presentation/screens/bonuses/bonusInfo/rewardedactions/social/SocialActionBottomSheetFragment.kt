package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.facebook.e_2
import com.vk.sdk.a.c.r
import com.vk.sdk.a.c.v
import com.vk.sdk.f_2

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import store.panda.client.R
import store.panda.client.data.remote.response.BonusMessage
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.util.MainTab
import store.panda.client.presentation.util.ReviewDialogs
import store.panda.client.presentation.util.SocialAuthManager
import store.panda.client.presentation.util.UiUtils

class SocialActionBottomSheetFragment : ProportionalBottomSheetFragment(),
        SocialActionView {

    @BindView(R.id.root)
    lateinit var rootView: View

    @BindView(R.id.title)
    lateinit var textViewTitle: TextView

    @BindView(R.id.description)
    lateinit var textViewDescription: TextView

    @Inject
    lateinit var socialActionPresenter: SocialActionPresenter

    @Inject
    lateinit var alertDialogFactory: ReviewDialogs

    /**
     * These three are assigned only through initSocialSdks and getExpandedRatio. Any use before
     * that throws.
     */
    private lateinit var socialNetworkCallbacks: SocialAuthManager.SocialAuthCallbacks
    private lateinit var facebookCallbackManager: e_2
    private lateinit var odnoklassniki: ru.ok.android.sdk.a_2

    private var bonusMessage: BonusMessage? = null
    private var progressDialog: ProgressDialog? = null
    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Missing arguments read as false, so the join layout is shown.
        val isPostSharing = arguments?.getBoolean(EXTRA_IS_POST_SHARING) == true

        return inflater.inflate(
                if (isPostSharing) {
                    R.layout.bottom_fragment_social_action_share
                } else {
                    R.layout.bottom_fragment_social_action_join
                },
                container,
                false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseDaggerActivity).activityComponent().inject(this)

        unbinder = ButterKnife.bind(this, view)

        socialActionPresenter.attachView(this)

        // This throws if arguments or the message are absent, so the fragment must be built
        // through newInstance.
        val bonusMessage = arguments?.getParcelable<Parcelable>(EXTRA_BONUS_CONDITIONS) as BonusMessage

        textViewTitle.text = bonusMessage.title
        // The message text is rendered as HTML, not plain text.
        textViewDescription.text = Html.fromHtml(bonusMessage.text)

        this.bonusMessage = bonusMessage

        // The "!!" applies to the arguments. A missing flag reads as false.
        socialActionPresenter.setAppReview(arguments?.getBoolean(EXTRA_IS_POST_SHARING)!!)
    }

    override fun onDestroyView() {
        // The progress dialog is dismissed before the view goes, so none stays on screen
        // afterwards.
        hideProgress()

        unbinder.unbind()

        socialActionPresenter.onDestroy()

        super.onDestroyView()
    }

    @OnClick(R.id.done)
    fun onCloseButtonClicked() {
        socialActionPresenter.onSocialDone()
    }

    /**
     * "vk", "fb", "ok" and "in" are the network codes shared with onActivityResult and the
     * presenter, so they must stay in step.
     */
    @OnClick(R.id.vk)
    fun onVKButtonClicked() {
        socialActionPresenter.performSocialAction("vk")
    }

    @OnClick(R.id.facebook)
    fun onFacebookButtonClicked() {
        socialActionPresenter.performSocialAction("fb")
    }

    @OnClick(R.id.odnoklassniki)
    fun onOKButtonClicked() {
        socialActionPresenter.performSocialAction("ok")
    }

    @OnClick(R.id.instagram)
    fun onInstagramButtonClicked() {
        socialActionPresenter.performSocialAction("in")
    }

    override fun initSocialSdks(odnoklassniki: ru.ok.android.sdk.a_2, facebookCallbackManager: e_2) {
        this.odnoklassniki = odnoklassniki
        this.facebookCallbackManager = facebookCallbackManager
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Checked before any SDK routing. For the three launches started here, a cancelled result
        // still leads to a presenter call, so coming back from the external app without a result
        // counts as having acted. An SDK request that used code 2, 3 or 4 and was cancelled would
        // land here too.
        if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                REQUEST_INSTAGRAM -> socialActionPresenter.startSocialAction("in")
                REQUEST_FACEBOOK -> socialActionPresenter.requestJoinInBonus("fb")
                REQUEST_ODNOKLASSNIKI -> socialActionPresenter.requestJoinInBonus("ok")
            }
        } else if (ru.ok.android.sdk.a_2.a().a(requestCode)) {
            odnoklassniki.a(requestCode, resultCode, data, socialNetworkCallbacks.okAuthCallback as ru.ok.android.sdk.c_2)
        } else if (odnoklassniki.b(requestCode)) {
            odnoklassniki.b(requestCode, resultCode, data, socialNetworkCallbacks.okPostCallback)
        } else if (f_2.a(requestCode, resultCode, data, socialNetworkCallbacks.vkAuthCallback)) {
            // vk handled the activity result,
            // nothing to do here
        } else {
            // Every result the earlier checks did not claim is handed to the Facebook callback
            // manager before the default handling.
            facebookCallbackManager.a(requestCode, resultCode, data)
            // Reached only when no earlier branch claimed the result. Together with the cancelled
            // branch above, an Odnoklassniki return leads to requestJoinInBonus("ok") whether it
            // was OK or cancelled.
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ODNOKLASSNIKI) {
                socialActionPresenter.requestJoinInBonus("ok")
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showMessage(message: String) {
        val builder = android.support.v7.app.c_2.a_2(context!!)
        builder.b(message)
        builder.a(R.string.dialog_action_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

        builder.b().show()
    }

    override fun showAuthNeededDialog() {
        alertDialogFactory
                .createConfirmDialogWithResId(activity, R.string.bonus_info_dialog_auth_needed,
                        object : ReviewDialogs.ConfirmationCallback {
                            override fun onConfirm() {
                                socialActionPresenter.onAuthRequired()
                            }
                        }).show()
    }

    override fun openProfile() {
        startActivity(MainActivity.createStartIntentNewTask(activity, MainTab.TAB_PROFILE))
    }

    override fun showError(error: String) {
        UiUtils.showSnackbar(rootView, error)
    }

    /**
     * Only the latest dialog is kept, and hideProgress dismisses that one.
     */
    override fun showProgress() {
        val progressDialog = ProgressDialog(context!!)
        progressDialog.setMessage(getString(R.string.dialog_progress_message))
        progressDialog.show()
        this.progressDialog = progressDialog
    }

    override fun hideProgress() {
        progressDialog?.dismiss()
    }

    override fun loginOdnoklassniki() {
        odnoklassniki.a(socialNetworkCallbacks.okAuthCheckCallback)
    }

    override fun authorizeOdnoklassniki() {
        odnoklassniki.a(activity, "okauth://okYOUR_OK_APP_ID", ru.ok.android.sdk.a.a_2.ANY, "VALUABLE_ACCESS")
    }

    override fun shareToVk() {
        val token = f_2.c()
        // With no token, the user is sent to log in with the wall and groups scopes instead. The
        // post is not retried here.
        if (token != null) {
            val request = com.vk.sdk.a.a_2.a().a(buildVkRequest(token.c))!!
            request.a(v::class.java)
            request.a(socialNetworkCallbacks.vkPostCallback)
        } else {
            f_2.a(activity!!, arrayOf("wall", "groups"))
        }
    }

    override fun shareToFacebook() {
        val shareDialog = com.facebook.share.c.a_2(this)
        shareDialog.a(facebookCallbackManager, socialNetworkCallbacks.facebookPostCallback)

        if (com.facebook.share.c.a_2.a(com.facebook.share.b.f_2::class.java)) {
            shareDialog.a(com.facebook.share.b.f_2.a_2()
                    .a(Uri.parse("https://shop.example/social/fb"))
                    .a())
        }
    }

    override fun shareToOk() {
        // The request is sent as serialized JSON text with every "//" removed.
        odnoklassniki.a(activity, buildOkRequest().toString().replace("//", ""), false, null)
    }

    override fun shareToInstagram() {
        try {
            // Throws NameNotFoundException when Instagram is not installed. In that case the user
            // gets an error and no share intent is built.
            activity!!.packageManager
                    .getPackageInfo(INSTAGRAM, PackageManager.GET_ACTIVITIES)

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.setPackage(INSTAGRAM)
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("android.resource://" + activity!!.packageName +
                            "/" + R.drawable.instagram_share))
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult as REQUEST_INSTAGRAM.
            startActivityForResult(
                    Intent.createChooser(shareIntent, getString(R.string.bonus_info_share_social_post_in)),
                    REQUEST_INSTAGRAM)
        } catch (e: PackageManager.NameNotFoundException) {
            val message = getString(R.string.bonus_info_share_social_post_uninstalled)
            socialActionPresenter.showError(message)
            g.a.a_2.b(e)
        }
    }

    override fun joinVkGroup() {
        // If the check fails, this asks for the same login as shareToVk rather than joining.
        if (f_2.e()) {
            val request = com.vk.sdk.a.d_2()
            request.put("group_id", VK_GROUP_ID)
            val vkRequest = com.vk.sdk.a.a_2.b().a(request)
            vkRequest.a(socialNetworkCallbacks.vkJoinCallback)
        } else {
            f_2.a(activity!!, arrayOf("wall", "groups"))
        }
    }

    override fun joinFacebookGroup() {
        // Started on the activity rather than the fragment, so the REQUEST_FACEBOOK result is
        // delivered to the activity's onActivityResult. If the fragment is detached, nothing is
        // launched.
        activity?.startActivityForResult(
                Intent.createChooser(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/exampleshop/?ref=aymt_homepage_panel")),
                        getString(R.string.bonus_info_join_in_social)), REQUEST_FACEBOOK)
    }

    override fun joinOkGroup() {
        val activity = activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(OK_GROUP_URL))
        try {
            // This is an installed-app check. If the app is missing, the intent stays unrestricted
            // and the chooser offers any other handler, such as a browser.
            this.activity!!.packageManager.getPackageInfo(OK_PACKAGE_NAME, PackageManager.GET_ACTIVITIES)
            intent.setPackage(OK_PACKAGE_NAME)
        } catch (e: PackageManager.NameNotFoundException) {
            g.a.a_2.b(e)
        }
        // Also started on the activity, so the REQUEST_ODNOKLASSNIKI result goes to the activity's
        // onActivityResult.
        activity.startActivityForResult(Intent.createChooser(intent, getString(R.string.bonus_info_join_in_social)), REQUEST_ODNOKLASSNIKI)
    }

    override fun joinInstagram() {
        val activity = activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_URL))
        try {
            this.activity!!.packageManager.getPackageInfo(INSTAGRAM, PackageManager.GET_ACTIVITIES)
            intent.setPackage(INSTAGRAM)
        } catch (e: PackageManager.NameNotFoundException) {
            g.a.a_2.b(e)
        }
        activity.startActivityForResult(Intent.createChooser(intent, getString(R.string.bonus_info_join_in_social)), REQUEST_INSTAGRAM)
    }

    private fun buildVkRequest(ownerId: String): com.vk.sdk.a.d_2 {
        val request = com.vk.sdk.a.d_2()
                .apply {
                    put("owner_id", ownerId)
                    put("message", getString(R.string.bonus_info_share_social))

                    val attachments = r()
                    attachments.a(com.vk.sdk.a.c.f_2().apply { a = "https://shop.example/social/vk" })
                    put("attachments", attachments)
                }
        return request
    }

    private fun buildOkRequest(): JSONObject {
        val okRequestObj = JSONObject()

        try {
            val text = JSONObject()
            text.put("type", "text")
            text.put("text", getString(R.string.bonus_info_share_social))

            val link = JSONObject()
            link.put("type", "link")
            link.put("url", "https://shop.example/social/ok")

            val body = JSONArray()
            body.put(text)
            body.put(link)

            okRequestObj.put("media", body)

        } catch (e: JSONException) {
            g.a.a_2.b(e)
        }
        return okRequestObj
    }

    /**
     * Stores the callbacks used by onActivityResult and the share, login and join methods. Those
     * uses throw unless this has run first.
     */
    override fun getExpandedRatio(socialNetworkCallbacks: SocialAuthManager.SocialAuthCallbacks) {
        this.socialNetworkCallbacks = socialNetworkCallbacks
    }

    override fun closeSheet() {
        dismiss()
    }

    companion object {

        private const val EXTRA_BONUS_CONDITIONS = "bonus message"
        private const val EXTRA_IS_POST_SHARING = "is post sharing"

        /**
         * These codes are matched in the cancelled branch of onActivityResult before any SDK
         * check.
         */
        private const val REQUEST_FACEBOOK = 2
        private const val REQUEST_ODNOKLASSNIKI = 3
        private const val REQUEST_INSTAGRAM = 4

        private const val INSTAGRAM = "com.instagram.android"
        private const val INSTAGRAM_URL = "https://www.instagram.com/example_shop/"
        private const val OK_PACKAGE_NAME = "ru.ok.android"
        private const val OK_GROUP_URL = "https://ok.ru/group/55132709257228"
        private const val VK_GROUP_ID = "153766591"

        /**
         * This is the only place arguments are set, and both values are read back unconditionally
         * in onViewCreated.
         */
        fun newInstance(bonusMessage: BonusMessage, isPostSharing: Boolean): SocialActionBottomSheetFragment {
            return SocialActionBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_BONUS_CONDITIONS, bonusMessage)
                    putBoolean(EXTRA_IS_POST_SHARING, isPostSharing)
                }
            }
        }
    }
}
