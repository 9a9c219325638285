/*
 * Emits true when the device's limit-ad-tracking setting is off, reading that setting from the
 * advertising ID info that Google Play services provides.
 */
package store.panda.client.domain.interactor

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AdTrackingChecker(private val context: Context) {

    fun isAdTrackingAllowed(): Single<Boolean> {
        return Single
                .fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled.not() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
