/*
 * Decides whether Samsung Pay and Google Pay are offered. Each needs its remote-config flag on and
 * the cached user's currency present in a JSON list of currencies from the same config.
 */
package store.panda.client.presentation.delegates.payment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import store.panda.client.domain.interactor.ProfileRepository
import store.panda.client.presentation.delegates.features.RemoteConfigSource
import timber.log.Timber

class PaymentCurrencyChecker(private val appConfig: RemoteConfigSource, private val userProvider: ProfileRepository) {

    fun isSamsungPayEnabled(): Boolean {
        return appConfig.isEnabled("android_samsung_pay_enabled")
                && isCurrencySupported(appConfig.getString("android_samsung_pay_available_currencies"))
    }

    fun isGooglePayEnabled(): Boolean {
        return appConfig.isEnabled("android_google_pay_enabled")
                && isCurrencySupported(appConfig.getString("android_google_pay_available_currencies"))
    }

    private fun isCurrencySupported(currencyList: String): Boolean {
        return try {
            val list: List<String> = Gson().fromJson<List<String>>(currencyList, CurrencyListTypeToken().type)
            // Without a cached user the lookup is for null, so it fails unless the list itself
            // holds a JSON null.
            list.contains(userProvider.getCachedUser()?.currency)
        } catch (e: Exception) {
            Timber.e(e)
            // Malformed JSON, or any other error while checking, is logged and counts as
            // unsupported.
            false
        }
    }

    private class CurrencyListTypeToken : TypeToken<List<String>>()

}
