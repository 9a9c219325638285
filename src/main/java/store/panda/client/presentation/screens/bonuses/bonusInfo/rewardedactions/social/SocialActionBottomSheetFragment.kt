/*
 * Shows a bottom sheet where the user earns a bonus by joining a group on VK, Facebook,
 * Odnoklassniki or Instagram, or by sharing a post there, and acts as the view for
 * SocialActionPresenter. Each button passes a short network code ("vk", "fb", "ok", "in") to the
 * presenter, which calls back into the share, join, login and dialog methods here. Results from
 * the apps and SDK screens that these methods open come back through onActivityResult, which
 * routes each one to the matching SDK or back to the presenter. initSocialSdks and
 * setSocialNetworkCallbacks must have run before any SDK method or activity result is handled, and
 * onDestroyView detaches the presenter.
 */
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

import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKApi
import com.vk.sdk.api.VKParameters
import com.vk.sdk.api.model.VKApiLink
import com.vk.sdk.api.model.VKAttachments
import com.vk.sdk.api.model.VKWallPostResult
import ru.ok.android.sdk.Odnoklassniki
import ru.ok.android.sdk.OkListener
import ru.ok.android.sdk.util.OkAuthType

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

/**
 * Built through newInstance, whose arguments pick between the share and join layouts and carry the
 * bonus text.
 */
class SocialActionBottomSheetFragment : ProportionalBottomSheetFragment(),
        SocialActionView {

    @BindView(R.id.rootView)
    lateinit var rootView: View

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView

    @BindView(R.id.textViewDescription)
    lateinit var textViewDescription: TextView

    @Inject
    lateinit var socialActionPresenter: SocialActionPresenter

    @Inject
    lateinit var alertDialogFactory: ReviewDialogs

    /**
     * These three are assigned only through initSocialSdks and setSocialNetworkCallbacks. Any use before
     * that throws.
     */
    private lateinit var socialNetworkCallbacks: SocialAuthManager.SocialCallbacks
    private lateinit var facebookCallbackManager: CallbackManager
    private lateinit var odnoklassniki: Odnoklassniki

    private var bonusMessage: BonusMessage? = null
    /**
     * Holds the last dialog that showProgress opened; hideProgress dismisses it but keeps the
     * reference.
     */
    private var progressDialog: ProgressDialog? = null
    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A missing arguments bundle or a missing key counts as false, so the join layout is the
        // default.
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

        // Binding must come before the text assignments below, which write to the bound views; the
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)

        socialActionPresenter.attachView(this)

        // The cast throws if the bonus argument is absent, so the fragment has to be created
        // through newInstance.
        val bonusMessage = arguments?.getParcelable<Parcelable>(EXTRA_BONUS_CONDITIONS) as BonusMessage

        textViewTitle.text = bonusMessage.title
        // The message text is parsed as HTML, so any markup in it is rendered rather than shown as
        // plain text.
        textViewDescription.text = Html.fromHtml(bonusMessage.text)

        this.bonusMessage = bonusMessage

        // The !! throws only when there is no arguments bundle at all; a missing key yields false,
        // the same as in onCreateView.
        socialActionPresenter.setPostSharing(arguments?.getBoolean(EXTRA_IS_POST_SHARING)!!)
    }

    override fun onDestroyView() {
        // Dismissing the progress dialog first keeps it from staying on screen after the view is
        // gone.
        hideProgress()

        unbinder.unbind()

        socialActionPresenter.detachView()

        super.onDestroyView()
    }

    @OnClick(R.id.viewClose)
    fun onCloseButtonClicked() {
        socialActionPresenter.onSocialDone()
    }

    @OnClick(R.id.buttonVKEnter)
    fun onVKButtonClicked() {
        socialActionPresenter.performSocialAction("vk")
    }

    @OnClick(R.id.buttonFacebookEnter)
    fun onFacebookButtonClicked() {
        socialActionPresenter.performSocialAction("fb")
    }

    @OnClick(R.id.buttonOKEnter)
    fun onOKButtonClicked() {
        socialActionPresenter.performSocialAction("ok")
    }

    @OnClick(R.id.buttonInstagramEnter)
    fun onInstagramButtonClicked() {
        socialActionPresenter.performSocialAction("in")
    }

    override fun initSocialSdks(odnoklassniki: Odnoklassniki, facebookCallbackManager: CallbackManager) {
        this.odnoklassniki = odnoklassniki
        this.facebookCallbackManager = facebookCallbackManager
    }

    /**
     * A cancelled result is routed by request code alone: for Instagram the presenter starts the
     * Instagram action again, and for the Facebook or Odnoklassniki group screens the presenter
     * still requests the join bonus. Any other result is tried against Odnoklassniki OAuth, then
     * Odnoklassniki posting, then VK, and finally the Facebook callback manager, in that order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                REQUEST_INSTAGRAM -> socialActionPresenter.startSocialAction("in")
                REQUEST_FACEBOOK -> socialActionPresenter.requestJoinInBonus("fb")
                REQUEST_ODNOKLASSNIKI -> socialActionPresenter.requestJoinInBonus("ok")
            }
        } else if (Odnoklassniki.instance.isActivityRequestOAuth(requestCode)) {
            odnoklassniki.onAuthActivityResult(requestCode, resultCode, data, socialNetworkCallbacks.okShareCallback as OkListener)
        } else if (odnoklassniki.isActivityRequestPost(requestCode)) {
            odnoklassniki.onActivityResultResult(requestCode, resultCode, data, socialNetworkCallbacks.okPostCallback)
        } else if (VKSdk.onActivityResult(requestCode, resultCode, data, socialNetworkCallbacks.vkAuthCallback)) {
            // vk handled the activity result,
            // nothing to do here
        } else {
            // The Facebook manager receives every result that the earlier branches did not claim;
            // a successful Odnoklassniki group result also requests the bonus, as the cancelled
            // branch does.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ODNOKLASSNIKI) {
                socialActionPresenter.requestJoinInBonus("ok")
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showMessage(message: String) {
        // context!! throws if the fragment is no longer attached.
        val builder = android.support.v7.app.AlertDialog.Builder(context!!)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.dialog_action_ok, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })

        builder.create().show()
    }

    /**
     * Confirming the dialog hands control back to the presenter; dismissing it does nothing here.
     */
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
        startActivity(MainActivity.createStartIntentNewTask(activity!!, MainTab.TAB_PROFILE))
    }

    override fun showError(error: String) {
        UiUtils.showSnackbar(rootView, error)
    }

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
        // The result of the token check arrives through okAuthCallback rather than as a return
        // value.
        odnoklassniki.checkValidTokens(socialNetworkCallbacks.okAuthCallback)
    }

    override fun authorizeOdnoklassniki() {
        odnoklassniki.requestAuthorization(activity!!, "okauth://okYOUR_OK_APP_ID", OkAuthType.ANY, "VALUABLE_ACCESS")
    }

    override fun shareToVk() {
        // With a token, the post goes to the user's own wall, because owner_id is the token's user
        // id. Without a token, VK login starts with the wall and groups scopes, and the post is
        // not retried here.
        val token = VKSdk.getAccessToken()
        if (token != null) {
            val request = VKApi.wall().post(buildVkRequest(token.userId))!!
            request.setModelClass(VKWallPostResult::class.java)
            request.executeWithListener(socialNetworkCallbacks.vkPostCallback)
        } else {
            VKSdk.login(activity!!, *arrayOf("wall", "groups"))
        }
    }

    override fun shareToFacebook() {
        // The callback is registered on the same manager that onActivityResult feeds. If the share
        // dialog cannot show link content, nothing is shown and no callback fires.
        val shareDialog = ShareDialog(this)
        shareDialog.registerCallback(facebookCallbackManager, socialNetworkCallbacks.facebookCallback)

        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            shareDialog.show(ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://shop.example/social/fb"))
                    .build())
        }
    }

    override fun shareToOk() {
        // Every "//" sequence is removed from the JSON text of the request before it is handed to
        // performPosting.
        odnoklassniki.performPosting(activity!!, buildOkRequest().toString().replace("//", ""), false, null)
    }

    override fun shareToInstagram() {
        try {
            // getPackageInfo serves only as an installed check: it throws NameNotFoundException
            // when Instagram is absent, and the catch block then reports an error instead of
            // sharing.
            activity!!.packageManager
                    .getPackageInfo(INSTAGRAM, PackageManager.GET_ACTIVITIES)

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.setPackage(INSTAGRAM)
            // The image is addressed by an android.resource URI built from the app's package name
            // and the drawable's resource id.
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("android.resource://" + activity!!.packageName +
                            "/" + R.drawable.instagram_share))
            // Started from the fragment, so the result comes back to this onActivityResult with
            // REQUEST_INSTAGRAM.
            startActivityForResult(
                    Intent.createChooser(shareIntent, getString(R.string.bonus_info_share_social_post_in)),
                    REQUEST_INSTAGRAM)
        } catch (e: PackageManager.NameNotFoundException) {
            val message = getString(R.string.bonus_info_share_social_post_uninstalled)
            socialActionPresenter.showError(message)
            timber.log.Timber.e(e)
        }
    }

    override fun joinVkGroup() {
        // The group is joined only when the user is already logged in; otherwise login starts, and
        // the join is not retried here.
        if (VKSdk.isLoggedIn()) {
            val request = VKParameters()
            request.put("group_id", VK_GROUP_ID)
            val vkRequest = VKApi.groups().join(request)
            vkRequest.executeWithListener(socialNetworkCallbacks.vkJoinCallback)
        } else {
            VKSdk.login(activity!!, *arrayOf("wall", "groups"))
        }
    }

    override fun joinFacebookGroup() {
        // Started on the host activity rather than on the fragment, with REQUEST_FACEBOOK; does
        // nothing when the fragment is detached.
        activity?.startActivityForResult(
                Intent.createChooser(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/exampleshop/?ref=aymt_homepage_panel")),
                        getString(R.string.bonus_info_join_in_social)), REQUEST_FACEBOOK)
    }

    override fun joinOkGroup() {
        // Returns silently when the fragment is detached.
        val activity = activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(OK_GROUP_URL))
        try {
            // If the Odnoklassniki app is installed, the intent is pinned to it. Otherwise the
            // exception is only logged, and the chooser offers any app that can view the URL.
            this.activity!!.packageManager.getPackageInfo(OK_PACKAGE_NAME, PackageManager.GET_ACTIVITIES)
            intent.setPackage(OK_PACKAGE_NAME)
        } catch (e: PackageManager.NameNotFoundException) {
            timber.log.Timber.e(e)
        }
        activity.startActivityForResult(Intent.createChooser(intent, getString(R.string.bonus_info_join_in_social)), REQUEST_ODNOKLASSNIKI)
    }

    override fun joinInstagram() {
        val activity = activity ?: return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_URL))
        try {
            // Same installed check as in joinOkGroup: the intent is pinned to Instagram only when
            // the app is present.
            this.activity!!.packageManager.getPackageInfo(INSTAGRAM, PackageManager.GET_ACTIVITIES)
            intent.setPackage(INSTAGRAM)
        } catch (e: PackageManager.NameNotFoundException) {
            timber.log.Timber.e(e)
        }
        activity.startActivityForResult(Intent.createChooser(intent, getString(R.string.bonus_info_join_in_social)), REQUEST_INSTAGRAM)
    }

    /**
     * Builds a wall post for ownerId that holds the localized share text and one link attachment.
     */
    private fun buildVkRequest(ownerId: String): VKParameters {
        val request = VKParameters()
                .apply {
                    put("owner_id", ownerId)
                    put("message", getString(R.string.bonus_info_share_social))

                    val attachments = VKAttachments()
                    attachments.add(VKApiLink().apply { url = "https://shop.example/social/vk" })
                    put("attachments", attachments)
                }
        return request
    }

    /**
     * Builds {"media":[{"type":"text",...},{"type":"link",...}]}. If a JSONException occurs, it is
     * logged and an empty object is returned, because "media" is put only after both entries are
     * built.
     */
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
            timber.log.Timber.e(e)
        }
        return okRequestObj
    }

    override fun setSocialNetworkCallbacks(socialNetworkCallbacks: SocialAuthManager.SocialCallbacks) {
        this.socialNetworkCallbacks = socialNetworkCallbacks
    }

    override fun closeSheet() {
        dismiss()
    }

    companion object {

        private const val EXTRA_BONUS_CONDITIONS = "bonus message"
        private const val EXTRA_IS_POST_SHARING = "is post sharing"

        /**
         * Request codes that onActivityResult matches, including in its cancelled branch.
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
         * Stores the bonus message and the layout flag in arguments, which onCreateView and
         * onViewCreated read back. A fragment created any other way has no bonus argument, and
         * onViewCreated throws.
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
