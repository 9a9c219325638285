/*
 * Drives the app-review sheet. On the main action it checks authProvider.isProfileComplete and
 * tells the view either to open the store or to show the sign-in prompt. After the store returns,
 * applySocialBonus sends the social type through bonusProvider.signIn. The call runs on the io
 * scheduler and delivers on the main thread, hiding progress on both success and error. Only one
 * request subscription is held, and it is dropped when the view detaches.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.appreview

import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import store.panda.client.data.remote.response.UserMessageResponse
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.AuthService
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.ErrorParser
import store.panda.client.presentation.util.SubscriptionUtils

class AppReviewActionPresenter(private val authProvider: AccountService,
                               private val bonusProvider: AuthService) : BasePresenter<AppReviewActionView>() {

    /**
     * Holds the single in-flight bonus request; it is replaced on each new request and cancelled
     * on detach.
     */
    private var subscription: Subscription? = null

    override fun onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(subscription)
    }

    fun applySocialBonus(socialType: String) {

        view.showProgress()
        // Any earlier request is cancelled before a new one starts, so two responses cannot both
        // reach the view.
        SubscriptionUtils.unsubscribeSafely(subscription)
        subscription = bonusProvider.signIn(socialType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<UserMessageResponse>() {
                    override fun onCompleted() {
                        // nothing to do here
                    }

                    override fun onError(e: Throwable) {
                        view.hideProgress()
                        // ErrorParser turns the throwable into the text shown in the snackbar.
                        view.showError(ErrorParser.parseError(e).error)
                    }

                    override fun onNext(bonusSystemResponse: UserMessageResponse) {
                        view.hideProgress()
                        // The server-supplied message is shown in a dialog after progress is
                        // hidden.
                        view.showMessageDialog(bonusSystemResponse.message)
                    }
                })
    }

    fun onMainActionClicked() {
        if (authProvider.isProfileComplete()) {
            view.openAppStore()
        } else {
            view.showAuthNeededDialog()
        }
    }

    fun onProfileRequested() {
        view.openProfile()
    }

    fun onCloseRequested() {
        view.closeView()
    }
}
