/*
 * Runs the help page details screen. It pushes the page title, blocks and rating setup to
 * HelpDetailsView, and sends useful or not-useful ratings through ProductInfoInteractor. A single
 * timer subscription, replaced on each request and cancelled on detach, decides when the rating
 * view shows or hides. Support-icon state is updated through updateSupportState from
 * BaseHelpPresenter.
 */
package store.panda.client.presentation.screens.help.help.details

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import store.panda.client.data.model.HelpPage
import store.panda.client.domain.usecase.AccountService
import store.panda.client.domain.usecase.ProductInfoInteractor
import store.panda.client.domain.usecase.WebimChatManager
import store.panda.client.presentation.delegates.features.ChatFeatures
import store.panda.client.presentation.screens.help.help.base.BaseHelpPresenter
import store.panda.client.presentation.screens.help.help.main.HelpRouter

class PageDetailsPresenter constructor(profileFirebaseConfig: ChatFeatures, chatManager: WebimChatManager,
                                       private val authProvider: AccountService,
                                       private val supportProvider: ProductInfoInteractor, private val router: HelpRouter)
    : BaseHelpPresenter<HelpDetailsView>(chatManager, profileFirebaseConfig, authProvider) {

    private var timerSubscription: Subscription? = null
    private var pageSubscription: Subscription? = null

    private var isRatingInProgress: Boolean = false

    override fun onViewDetached() {
        timerSubscription?.unsubscribe()
        pageSubscription?.unsubscribe()
    }

    fun showPage(helpPage: HelpPage?) {
        checkViewAttached()
        // A null page skips all title, content and rating setup. updateSupportState below still
        // runs.
        helpPage?.let {
            view.showTitle(helpPage.title)
            view.showPageContent(helpPage)
            // Pages that cannot be rated only get the rating view hidden. Its buttons and the
            // scroll listener are never set up for them.
            if (helpPage.canMarkAsUsefull) {
                view.setupRateView(helpPage)
                view.setRateViewVisible(true)
            } else {
                view.setRateViewVisible(false)
            }
        }
        updateSupportState(helpPage)
    }

    fun showImage(imageUrl: String) {
        checkViewAttached()
        view.showImage(imageUrl)
    }

    fun showVideo(videoUrl: String) {
        checkViewAttached()
        view.showVideo(videoUrl)
    }

    fun rate(pageId: String, rating: Boolean) {
        // Users without a complete profile get the login dialog instead. The isRatingInProgress
        // guard lets a rating through only while the flag is false, and setting it blocks repeat
        // taps.
        if (authProvider.isProfileComplete) {
            if (!isRatingInProgress) {
                isRatingInProgress = true
                // The request runs on the io scheduler. Errors are only logged, and success or
                // failure does not change the message shown below.
                supportProvider.fetchItemWithFlag(pageId, rating)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { timber.log.Timber.e(it) })
                // The success message appears right away without waiting for the request. The view
                // then hides after 3 seconds.
                view.showRateSuccessMessage()
                scheduleRateViewVisibility(visible = false, delay = 3)
            }
        } else view.showLoginToRateDialog()
    }

    fun onPageScrolled(helpPage: HelpPage, scrolled: Int) {
        // Any nonzero vertical delta counts, including negative values when scrolling up. Each
        // scroll cancels the previous timer, so the view returns 1 second after the last scroll
        // event. Once a rating has been sent, the timer keeps it hidden instead.
        if (helpPage.canMarkAsUsefull && Math.abs(scrolled) > 0) {
            view.setRateViewVisible(false)
            scheduleRateViewVisibility(!isRatingInProgress, delay = 1)
        }
    }

    fun goBack() {
        router.dismiss()
    }

    fun onLoginRequested() {
        view.openProfile()
    }

    // Shows or hides the rating view after the given number of seconds.
    private fun scheduleRateViewVisibility(visible: Boolean, delay: Long) {
        // Cancelling first means only the latest request takes effect. For example, a scroll
        // during the 3-second hide after rating replaces it with a 1-second hide.
        timerSubscription?.unsubscribe()
        timerSubscription = Observable.just(true).delay(delay, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { view.setRateViewVisible(visible) }
    }

}
