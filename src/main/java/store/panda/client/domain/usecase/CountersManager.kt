/*
 * Keeps the latest counters in a replaying subject. loadCounters fetches counters from the API,
 * and saveCounters stores them as JSON and pushes them to the subject. getCounters first re-emits
 * the stored copy so that subscribers see it. fetchCounters returns the network result without
 * saving or publishing it.
 */
package store.panda.client.domain.usecase

import com.google.gson.Gson
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import store.panda.client.data.local.PreferenceStorage
import store.panda.client.data.model.Counters
import store.panda.client.data.remote.PandaApi
import timber.log.Timber

class CountersManager(private val pandaoApiService: PandaApi,
                      private val preferencesHelper: PreferenceStorage,
                      private val gson: Gson) {

    private var subscription: Subscription? = null
    private val countersSubject: BehaviorSubject<Counters> = BehaviorSubject.create()

    fun loadCounters() {
        // Dropping the previous request keeps an older response from overwriting a newer one.
        subscription?.unsubscribe()
        subscription = pandaoApiService.getCounters()
                .map { it.data.counters }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ saveCounters(it) }, { Timber.e(it) }, {})
    }

    /**
     * One request for fresh counters, without storing them; the caller decides.
     */
    fun fetchCounters(): Observable<Counters> = pandaoApiService.getCounters().map { it.data.counters }

    fun saveCounters(counters: Counters) {
        preferencesHelper.userCounters = gson.toJson(counters)
        countersSubject.onNext(counters)
    }

    fun getCounters(): Observable<Counters> {
        // Each call pushes the stored value again, so subscribers already listening receive it a
        // second time.
        val cachedCounters = readCachedCounters()
        if (cachedCounters != null) {
            countersSubject.onNext(cachedCounters)
        }
        return countersSubject
    }

    /**
     * Unparseable JSON is logged and treated as no cache, so the subject keeps whatever it already
     * holds.
     */
    private fun readCachedCounters() = preferencesHelper.userCounters?.let {
        try {
            gson.fromJson(it, Counters::class.java)
        } catch (error: Exception) {
            Timber.e(error)
            null
        }
    }
}
