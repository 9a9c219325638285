/*
 * Builds a list of labelled diagnostic entries about the device, app build and signed-in account,
 * and forwards test push requests to the API. getDiagnostics loads four values in parallel: the
 * cached user, the GAID, active discussions and user settings. Each source turns its own failure
 * into null before handing its value to buildDiagnostics, so a missing value shows as the
 * localized loading-error text instead of failing the whole list. All other entries are read
 * synchronously from the resource manager, build constants and preferences while the list is
 * built.
 */
package store.panda.client.domain.interactor

import android.os.Build
import android.text.TextUtils
import rx.Observable
import store.panda.client.R
import store.panda.client.data.model.DiagnosticItem
import store.panda.client.data.model.UserProfile
import store.panda.client.data.cart.UserSettings
import store.panda.client.data.local.PreferencesHelper
import store.panda.client.data.resources.ResourceManager
import store.panda.client.data.remote.ApiService
import store.panda.client.data.remote.params.OrdersQueryParams as DiscussionsQueryBuilder
import store.panda.client.data.model.ApiResponse
import store.panda.client.data.remote.response.DiscussionPage as DiscussionList
import store.panda.client.domain.mapper.DiscussionsMessageMapper
import store.panda.client.presentation.util.BuildUtils
import store.panda.client.presentation.util.DataSyncHelper
import java.util.Locale
import java.util.concurrent.TimeUnit

/**

Collects device, app and account details for diagnostics.

 */
class DiagnosticsInteractor(private val userProvider: ProfileRepository,
                            private val userSettingsProvider: ProfileSettingsInteractor,
                            private val pandaoApiService: ApiService,
                            private val propertyProvider: DataSource,
                            private val resourceManager: ResourceManager,
                            private val authProvider: AuthRepository,
                            private val splitRequestManager: DataSyncHelper,
                            private val preferencesHelper: PreferencesHelper,
                            private val discussionProvider: DiscussionProvider,
                            private val appInfoProvider: AppSettings,
                            private val securityProtocolsProvider: SslProtocolsProvider,
                            private val mapper: DiscussionsMessageMapper) {

    /**
     * Both arguments are HTML-escaped before sending, so a message such as <b>hi</b> goes out as
     * &lt;b&gt;hi&lt;/b&gt;; the API response is returned unchanged.
     */
    fun sendPush(message: String, pushToken: String): Observable<ApiResponse<Any>> {
        return pandaoApiService.sendPush(TextUtils.htmlEncode(message), TextUtils.htmlEncode(pushToken))
    }

    /**
     * Each source has its own onErrorReturn, so one failing request yields a null slot rather than
     * an error that would end the zip. Zip pairs the first item of every source and emits once all
     * four have emitted. The discussions request asks for at most 50 items with status active. If
     * nothing arrives within ten seconds, or an error still escapes, the subscriber gets a list
     * built from four nulls, and every account-dependent entry shows the error hint.
     */
    fun getDiagnostics(): Observable<List<DiagnosticItem>> {
        return Observable.zip(userProvider.loadCachedUser().onErrorReturn { null },
                              propertyProvider.getGaid().onErrorReturn { null },
                              discussionProvider.fetchDiscussions(DiscussionsQueryBuilder().status("active").limit(50)).onErrorReturn { null },
                              userSettingsProvider.getUserSettings().onErrorReturn { null },
                              { userProfile, gaid, discussions, userSettings ->
                                  buildDiagnostics(userProfile, gaid, discussions, userSettings)
                              })
                // Fall back to placeholder values if loading takes too long or fails
                .timeout(10, TimeUnit.SECONDS)
                .onErrorReturn { buildDiagnostics(null, null, null, null) }
    }

    /**
     * Entries come out in the order written below, and the two push-token rows are always last.
     * Nullable inputs are replaced by errorHint; for example, a null userSettings makes both
     * country and currency show the loading-error string. Discussions become text only through
     * mapper.map.
     */
    private fun buildDiagnostics(userProfile: UserProfile?, gaid: String?,
                                 discussions: DiscussionList?, userSettings: UserSettings?): List<DiagnosticItem> {
        val errorHint = resourceManager.getString(R.string.diagnostic_loading_error)
        val diagnostics = mutableListOf(
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_os_version), Build.VERSION.RELEASE),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_os_incremental), Build.VERSION.INCREMENTAL),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_brand), Build.BRAND),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_device), Build.DEVICE),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_phone_model), Build.MODEL),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_time_zone), resourceManager.getTimeZone()),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_memory_size), resourceManager.getMemorySize()),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_locale), Locale.getDefault().language),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_country), userSettings?.country ?: errorHint),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_currency), userSettings?.currency ?: errorHint),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_carrier_name), resourceManager.getCarrierName()),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_network_class), resourceManager.getNetworkClass()),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_app_version), appInfoProvider.getAppVersion()),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_split_number), "${splitRequestManager.getSyncTime()}", 2),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_api_vesrion), BuildUtils.formatApiVersion(preferencesHelper.getApiVersion())),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_user_id), userProfile?.id ?: errorHint),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_active_discussions), if (discussions != null) mapper.map(discussions) else errorHint),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_gaid), gaid ?: errorHint),
                DiagnosticItem(resourceManager.getString(R.string.diagnostic_device_uuid), resourceManager.getDeviceUuid())
        )
        // With no protocols reported, this row is left out rather than shown with the error hint,
        // so the result holds 21 or 22 entries.
        securityProtocolsProvider.getDefaultProtocols()?.let {
            diagnostics.add(DiagnosticItem(resourceManager.getString(R.string.diagnostic_security_protocols), it))
        }
        diagnostics.add(DiagnosticItem(resourceManager.getString(R.string.diagnostic_libverify_push_token), propertyProvider.getLibverifyPushToken(), 1))
        diagnostics.add(DiagnosticItem(resourceManager.getString(R.string.diagnostic_webim_push_token), resourceManager.getWebimPushToken()))
        return diagnostics
    }

}
