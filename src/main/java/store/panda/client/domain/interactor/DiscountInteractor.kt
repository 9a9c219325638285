/*
 * Fetches a user discount from the API, caches it, publishes it on a BehaviorSubject and counts
 * down its remaining seconds. observeDiscount does one of three things: it replays the cached
 * discount, it resets when the discount has expired, or it starts a one-shot fetch whose result
 * reaches subscribers only through the subject. userDiscount, discountLoaded and discountSubject
 * are shared between caller threads and the io thread that runs the fetch, so they change under
 * this instance's lock. reset completes the current subject and creates a new one, so subscribers
 * must call observeDiscount again afterwards.
 */
package store.panda.client.domain.interactor

import rx.Observable
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import store.panda.client.data.cart.DiscountListResponse
import store.panda.client.data.cart.DiscountRequest
import store.panda.client.data.cart.UserDiscount
import store.panda.client.data.remote.ApiService
import store.panda.client.data.remote.response.ApiResponse
import store.panda.client.presentation.delegates.notification.DiscountScreen
import store.panda.client.presentation.delegates.notification.DiscountScreenRegistry

class DiscountInteractor(
        private val pandaoApiService: ApiService,
        private val requestProvider: SchedulerProvider,
        private val discountUIManager: DiscountScreenRegistry) {

    private var userDiscount: UserDiscount? = null
    private var discountSubscription: Subscription? = null
    /**
     * Set to true as soon as a response arrives, even when its list is empty, and cleared only by
     * reset. While it is true and no discount is cached, observeDiscount starts no new fetch.
     */
    private var discountLoaded: Boolean = false
    private val discountTags: List<String> = listOf("discount")

    private var discountSubject = BehaviorSubject.create<UserDiscount>()

    fun attachScreen(discountScreen: DiscountScreen) {
        discountUIManager.register(discountScreen)
    }

    fun detachScreen(discountScreen: DiscountScreen) {
        discountUIManager.unregister(discountScreen)
    }

    @Synchronized
    fun observeDiscount(): Observable<UserDiscount> {
        // An expired cached discount triggers reset. The new subject is then returned without a
        // value, and no fetch starts in this call.
        if (userDiscount != null) {
            if (getRemainingSeconds(userDiscount!!) > 0) {
                discountSubject.onNext(userDiscount)
            } else {
                reset()
            }
        } else if (!discountLoaded) {
            // Only one fetch runs at a time. This subscriber ignores both values and errors,
            // because the values reach callers through the subject.
            if (discountSubscription == null || discountSubscription!!.isUnsubscribed) {
                discountSubscription = requestDiscount()
                        .first()
                        .subscribe(EmptyNextAction, EmptyErrorAction, EmptyCompleteAction)
            }
        }
        return discountSubject
    }

    @Synchronized
    fun reset() {
        discountLoaded = false
        userDiscount = null
        discountSubject.onCompleted()
        discountSubject = BehaviorSubject.create()
    }

    @Throws(PromoEndedException::class)
    fun countdownDiscount(userDiscount: UserDiscount): Observable<Long> {
        // Ticks at once and then every second. Because each tick recomputes from the clock,
        // dropped ticks do not skew the value. The exception thrown inside flatMap reaches
        // subscribers as onError, after reset has cleared the cached discount.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .flatMap {
                    val remainingTime = getRemainingSeconds(userDiscount)
                    if (remainingTime <= 0) {
                        reset()
                        throw PromoEndedException()
                    } else {
                        Observable.just(remainingTime)
                    }
                }
    }

    /**
     * Computes secondsLeft minus the seconds elapsed since initSince. For example, secondsLeft
     * 600, initSince 1000 and a clock of 1,250,000 ms give 600 - (1250 - 1000) = 350.
     */
    fun getRemainingSeconds(userDiscount: UserDiscount): Long {
        return userDiscount.secondsLeft - (System.currentTimeMillis() / 1000 - userDiscount.initSince)
    }

    fun requestDiscount(): Observable<UserDiscount> {
        return requestProvider.findOrRequest<UserDiscount>(fetchDiscount(), "user/discount/discount")

    }

    private fun fetchDiscount(): Observable<UserDiscount> {
        // The step order matters. discountLoaded is set before empty lists are filtered out,
        // FirstDiscountMapper depends on that filter, and the expiry check runs after
        // initSinceVariable. Any error, including a failed expiry check, triggers reset through
        // doOnError.
        return pandaoApiService.createDiscount(DiscountRequest(discountTags))
                .map(DiscountListMapper)
                .doOnNext { discountLoaded = true }
                .filter(NonEmptyListFilter)
                .map(FirstDiscountMapper)
                .doOnNext(InitSinceUpdater)
                .doOnNext { discount ->
                    if (getRemainingSeconds(discount) <= 0) {
                        throw PromoEndedException()
                    }
                }
                .doOnNext { discount ->
                    synchronized(this) {
                        // Runs on an io thread, so it takes the same lock as observeDiscount and
                        // reset.
                        userDiscount = discount
                        discountSubject.onNext(discount)
                    }
                }
                .doOnError { reset() }
                .subscribeOn(Schedulers.io())
    }

    private object DiscountListMapper : Func1<ApiResponse<DiscountListResponse>, List<UserDiscount>> {
        override fun call(discountListResponseDataResponse: ApiResponse<DiscountListResponse>): List<UserDiscount> {
            return discountListResponseDataResponse.data.list
        }
    }

    private object NonEmptyListFilter : Func1<List<UserDiscount>, Boolean> {
        override fun call(list: List<UserDiscount>): Boolean {
            return !list.isEmpty()
        }
    }

    private object FirstDiscountMapper : Func1<List<UserDiscount>, UserDiscount> {
        override fun call(list: List<UserDiscount>): UserDiscount {
            // Index 0 is safe only because NonEmptyListFilter runs before this mapper in
            // fetchDiscount.
            return list[0]
        }
    }

    private object InitSinceUpdater : Action1<UserDiscount> {
        override fun call(userDiscount: UserDiscount) {
            userDiscount.initSinceVariable()
        }
    }

    private object EmptyNextAction : Action1<UserDiscount> {
        override fun call(integer: UserDiscount) {}
    }

    private object EmptyErrorAction : Action1<Throwable> {
        override fun call(throwable: Throwable) {

        }
    }

    private object EmptyCompleteAction : Action0 {
        override fun call() {
        }
    }
}
