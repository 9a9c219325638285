/*
 * Holds the current Counters, persisted as JSON in preferences and published through a
 * BehaviorSubject. The subject is seeded from the stored JSON at construction. refreshCounters
 * fetches new values from the API, and saveCounters stores and publishes them, so subscribers get
 * the latest value at once and every later update.
 */
package store.panda.client.domain.interactor

import com.google.gson.Gson
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import store.panda.client.data.model.Counters
import store.panda.client.data.local.PreferencesHelper
import store.panda.client.data.remote.ApiService
import timber.log.Timber

class CountersRepository(private val pandaoApiService: ApiService,
                         private val preferencesHelper: PreferencesHelper,
                         private val gson: Gson) {

    /**
     * Built during construction, so preferencesHelper and gson must already be usable;
     * loadCounters never returns null.
     */
    private val updateSubject = BehaviorSubject.create(loadCounters())
    private var pendingSubscription: Subscription? = null

    val counters: Counters
        get() = updateSubject.value ?: Counters()

    fun refreshCounters() {
        // Cancels an earlier in-flight request so its response cannot overwrite a newer one.
        pendingSubscription?.unsubscribe()

        pendingSubscription = pandaoApiService
                .getCounters()
                .map { countersDataWebResponse -> countersDataWebResponse.data.counters }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this.saveCounters(it) }, { Timber.e(it) }, { })
    }

    fun saveCounters(counters: Counters) {
        preferencesHelper.saveCountersJson(gson.toJson(counters))
        updateSubject.onNext(counters)
    }

    fun observeCounters(): Observable<Counters> {
        return updateSubject
    }

    private fun loadCounters(): Counters {
        val countersStr = preferencesHelper.loadCountersJson()
        if (countersStr != null) {
            try {
                // Missing JSON and JSON that fails to parse both end at the default Counters
                // below.
                return gson.fromJson(countersStr, Counters::class.java)
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
        return Counters()
    }

}
