package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social

import com.facebook.CallbackManager
import ru.ok.android.sdk.Odnoklassniki
import store.panda.client.presentation.base.MvpView
import store.panda.client.presentation.util.SocialAuthManager

/**
 * The social sheet as SocialActionPresenter drives it: the SDK handles, the share and join flows
 * per network, and the usual progress and message calls.
 */
interface SocialActionView : MvpView {
    fun initSocialSdks(odnoklassniki: Odnoklassniki, facebookCallbackManager: CallbackManager)
    fun setSocialNetworkCallbacks(socialNetworkCallbacks: SocialAuthManager.SocialCallbacks)
    fun showMessage(message: String)
    fun showError(error: String)
    fun showProgress()
    fun hideProgress()
    fun showAuthNeededDialog()
    fun openProfile()
    fun closeSheet()
    fun loginOdnoklassniki()
    fun authorizeOdnoklassniki()
    fun shareToVk()
    fun shareToFacebook()
    fun shareToOk()
    fun shareToInstagram()
    fun joinVkGroup()
    fun joinFacebookGroup()
    fun joinOkGroup()
    fun joinInstagram()
}
