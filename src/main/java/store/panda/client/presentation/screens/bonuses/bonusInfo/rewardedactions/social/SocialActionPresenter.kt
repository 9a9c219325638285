/*
 * Runs a sheet where a user earns bonuses by posting to or joining the fb, in, ok and vk social
 * networks. setPostSharing stores the post-or-join mode and passes the social SDK objects and
 * callbacks to the view. performSocialAction then checks the profile, records a tracker event and
 * asks the view to post or join, subscribing first to SocialAuthManager streams whose emissions
 * request the bonus. Bonus requests show progress, hide it on each notification, and show either
 * the returned message or a parsed error.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.social

import rx.Observable
import rx.functions.Action1
import org.json.JSONObject
import store.panda.client.data.remote.response.UserMessageResponse
import store.panda.client.domain.analytics.events.SocialRewardTracker
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.AuthService
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.ErrorParser
import store.panda.client.presentation.util.SocialAuthManager

/**
 * authProvider is used only for isProfileComplete, while bonusProvider supplies the bonus requests
 * through signIn and registerEmail.
 */
class SocialActionPresenter(
        private val socialTrackerManager: SocialRewardTracker,
        private val authProvider: AccountService,
        private val bonusProvider: AuthService,
        private val socialNetworkManager: SocialAuthManager
) : BasePresenter<SocialActionView>() {

    /**
     * Defaults to true. It decides both the bonus request in startSocialAction and the post or
     * join branch in performSocialAction.
     */
    private var isPostSharing = true

    override fun onViewDetached() {}

    /**
     * Call this before startSocialAction or performSocialAction, because it sets the mode they
     * branch on and gives the view the SDK objects that the share and login calls below rely on.
     */
    fun setPostSharing(isPostSharing: Boolean) {
        this.isPostSharing = isPostSharing
        val okApi = socialNetworkManager.getOkSdk()
        val facebookCallbackManager = socialNetworkManager.getFacebookCallbackManager()
        view.initSocialSdks(okApi, facebookCallbackManager)
        view.setSocialNetworkCallbacks(socialNetworkManager.callbacks)
    }

    /**
     * For example, in post mode "vk" calls requestPostBonus("vk"), which sends
     * bonusProvider.signIn("vk").
     */
    fun startSocialAction(socialType: String) {
        if (isPostSharing) {
            requestPostBonus(socialType)
        } else {
            requestJoinInBonus(socialType)
        }
    }

    fun requestPostBonus(socialType: String) {
        view.showProgress()
        val request = bonusProvider.signIn(socialType)
        handleBonusRequest(request)
    }

    fun requestJoinInBonus(socialType: String) {
        view.showProgress()
        val request = bonusProvider.registerEmail(socialType)
        handleBonusRequest(request)
    }

    /**
     * doOnEach fires for every notification, so hideProgress runs before showMessage or showError,
     * and once more when the request completes.
     */
    private fun handleBonusRequest(request: Observable<UserMessageResponse>) {
        subscribe(
                request.doOnEach(Action1 { view.hideProgress() }),
                Action1<UserMessageResponse> { view.showMessage(it.message) },
                Action1<Throwable> { view.showError(ErrorParser.parseError(it).error) }
        )
    }

    /**
     * Nothing here checks the network code. A value other than "fb", "in", "ok" or "vk" matches no
     * branch, so it only triggers the profile check.
     */
    fun performSocialAction(social: String) {
        runIfAuthorized {
            if (isPostSharing) {
                onSocialPost(social)
            } else {
                onSocialJoin(social)
            }
        }
    }

    fun showError(error: String) {
        view.showError(error)
    }

    fun onAuthRequired() {
        view.openProfile()
    }

    fun onSocialDone() {
        view.closeSheet()
    }

    private fun <T> subscribeWith(observable: Observable<T>, action: (t: T) -> Unit) {
        // If the Throwable carries no message, its string form is shown instead. Errors
        // from handleBonusRequest go through ErrorParser instead.
        subscribe(observable, ActionWrapper(action),
                Action1<Throwable> { error -> view.showError(error.message ?: error.toString()) })
    }

    /**
     * If the profile is incomplete, the action is skipped entirely, so no tracking, subscription
     * or share happens and only the dialog appears.
     */
    private fun runIfAuthorized(action: () -> Unit) {
        if (authProvider.isProfileComplete) {
            action()
        } else {
            view.showAuthNeededDialog()
        }
    }

    private fun onSocialPost(social: String) {
        when (social) {
            "fb" -> {
                subscribeWith(socialNetworkManager.observeFacebookPost()) { requestPostBonus("fb") }
                socialTrackerManager.rewardSocialFollow(SocialRewardTracker.SocialNetwork.FB)
                view.shareToFacebook()
            }
            "in" -> {
                // Instagram has no result stream here, so sharing to it never requests a bonus
                // from this presenter.
                socialTrackerManager.rewardSocialFollow(SocialRewardTracker.SocialNetwork.IN)
                view.shareToInstagram()
            }
            "ok" -> {
                // A successful auth check subscribes to OK post results and then shares. A failed
                // check subscribes to OK auth so that the share happens after
                // authorizeOdnoklassniki succeeds.
                subscribe(socialNetworkManager.observeOkAuthCheck(),
                        Action1<JSONObject> {
                            subscribeWith(socialNetworkManager.observeOkPost()) { requestPostBonus("ok") }
                            view.shareToOk()
                        },
                        Action1<Throwable> {
                            subscribeWith(socialNetworkManager.observeOkAuth()) { view.shareToOk() }
                            view.authorizeOdnoklassniki()
                        })
                socialTrackerManager.rewardSocialFollow(SocialRewardTracker.SocialNetwork.OK)
                // This runs right after the auth-check subscription is set up, whatever that check
                // later emits.
                view.loginOdnoklassniki()
            }
            "vk" -> {
                // onVkAuth runs at once and again on each VK auth emission. Each VK post requests
                // the "vk" post bonus.
                subscribeWith(socialNetworkManager.observeVkAuth()) { view.shareToVk() }
                subscribeWith(socialNetworkManager.observeVkPost()) { requestPostBonus("vk") }
                socialTrackerManager.rewardSocialFollow(SocialRewardTracker.SocialNetwork.VK)
                view.shareToVk()
            }
        }
    }

    /**
     * Of the four networks, only vk has a stream that leads to requestJoinInBonus. The fb, in and
     * ok branches just record the event and open the group.
     */
    private fun onSocialJoin(social: String) {
        when (social) {
            "fb" -> {
                socialTrackerManager.rewardSocialShare(SocialRewardTracker.SocialNetwork.FB)
                view.joinFacebookGroup()
            }
            "in" -> {
                socialTrackerManager.rewardSocialShare(SocialRewardTracker.SocialNetwork.IN)
                view.joinInstagram()
            }
            "ok" -> {
                socialTrackerManager.rewardSocialShare(SocialRewardTracker.SocialNetwork.OK)
                view.joinOkGroup()
            }
            "vk" -> {
                // Each VK auth emission opens the group again, and each VK join emission requests
                // the "vk" join bonus.
                subscribeWith(socialNetworkManager.observeVkAuth()) { view.joinVkGroup() }
                subscribeWith(socialNetworkManager.observeVkJoin()) { requestJoinInBonus("vk") }
                socialTrackerManager.rewardSocialShare(SocialRewardTracker.SocialNetwork.VK)
                view.joinVkGroup()
            }
        }
    }

    // Adapts a Kotlin function to the callback interface expected by subscribe.
    private class ActionWrapper<T>(val action: (t: T) -> Unit) : Action1<T> {
        /**
         * Passes each emitted value straight to the wrapped function and returns its Unit result.
         */
        override fun call(t: T) = action(t)
    }
}
