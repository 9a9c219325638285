/*
 * Fetches the user's discount through a cache layer, keeps it in memory and publishes it through a
 * BehaviorSubject that screens subscribe to. getDiscountObservable re-emits a still-running
 * discount, resets an expired one, or starts a single background fetch whose result loadDiscount
 * pushes into the subject. resetDiscount completes the current subject and replaces it, so callers
 * must ask for the observable again after an expiry. Remaining time is the discount's secondsLeft
 * minus the seconds elapsed since initSince.
 */
package store.panda.client.domain.usecase

import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import store.panda.client.data.model.UserDiscount
import store.panda.client.data.model.UserDiscountParams
import store.panda.client.data.remote.PandaApi
import store.panda.client.presentation.delegates.notification.DiscountScreen
import store.panda.client.presentation.delegates.notification.DiscountUIManager
import java.util.concurrent.TimeUnit

/**
 * Interactor for retrieving the discount.
 */
class DiscountInteractor(
        private val pandaoApiService: PandaApi,
        private val requestProvider: CacheUseCase,
        private val discountUIManager: DiscountUIManager
) {

    private val requestKeys = listOf("discount")
    private var discountSubject: BehaviorSubject<UserDiscount> = BehaviorSubject.create()
    private var discountLoaded: Boolean = false
    private var userDiscount: UserDiscount? = null
    private var discountSubscription: Subscription? = null

    fun attachScreen(discountScreen: DiscountScreen) {
        discountUIManager.addScreen(discountScreen)
    }
    fun detachScreen(discountScreen: DiscountScreen) {
        discountUIManager.removeScreen(discountScreen)
    }

    fun getDiscountObservable(): Observable<UserDiscount> {
        userDiscount.let {
            if (it != null) {
                val secondsLeft = getSecondsRemaining(it)
                if (secondsLeft > 0) {
                    discountSubject.onNext(it)
                } else {
                    resetDiscount()
                }
            } else {
                // discountLoaded turns true as soon as a response arrives, even with an empty
                // list, so an empty answer stops further fetches until resetDiscount.
                if (!discountLoaded) {
                    // A fetch still in flight is not started a second time.
                    if (discountSubscription == null || discountSubscription!!.isUnsubscribed) {
                        discountSubscription = fetchDiscount()
                                .first()
                                .subscribe({}, {}, {})
                    }
                }
            }
        }
        return discountSubject
    }

    fun resetDiscount() {
        discountLoaded = false
        userDiscount = null
        // Completing ends every current subscriber; the new subject starts empty.
        discountSubject.onCompleted()
        discountSubject = BehaviorSubject.create()
    }

    @Throws(PromoTimeEndedException::class)
    fun countdownDiscount(userDiscount: UserDiscount): Observable<Long> {
        // Ticks every second starting at once; when the time runs out the discount is reset and
        // the stream errors with PromoTimeEndedException.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .flatMap {
                    val secondsLeft = getSecondsRemaining(userDiscount)
                    if (secondsLeft <= 0) {
                        resetDiscount()
                        throw PromoTimeEndedException()
                    } else {
                        Observable.just(secondsLeft)
                    }
                }
    }

    fun getSecondsRemaining(userDiscount: UserDiscount): Long {
        val now = System.currentTimeMillis() / 1000
        // Example: secondsLeft 600, initSince 1000 and now 1100 give 600 - 100 = 500 seconds left.
        val delta = now - userDiscount.initSince
        return userDiscount.secondsLeft - delta
    }

    fun fetchDiscount(): Observable<UserDiscount> {
        return requestProvider.cacheOrLoad(
                loadDiscount(),
                "user/discount/discount"
        )
    }

    private fun loadDiscount(): Observable<UserDiscount> {
        return pandaoApiService.createDiscount(UserDiscountParams(requestKeys))
                .map { it.data.list }
                .doOnNext { discountLoaded = true }
                .filter { it.isNotEmpty() }
                .map { it[0] }
                .doOnNext { it.initSinceVariable() }
                .doOnNext {
                    // An already expired discount errors here, and doOnError then resets the state
                    // instead of storing it.
                    if (getSecondsRemaining(it) <= 0) {
                        throw PromoTimeEndedException()
                    }
                }
                .doOnNext { userDiscount = it }
                .doOnNext { discountSubject.onNext(it) }
                .doOnError { resetDiscount() }
                .subscribeOn(Schedulers.io())
    }

}
