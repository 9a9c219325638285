/*
 * Gathers device, app, network and account facts into a list of labelled DiagnosticItem rows, and
 * sends a user's report through the API. getDiagnostics waits for three streams: the cached user,
 * a value from the SplitInteractor and the first page of active discussions. Once all three have
 * emitted, buildDiagnostics turns the combined values and a set of synchronous lookups into rows
 * whose labels come from string resources.
 */
package store.panda.client.domain.usecase;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import store.panda.client.R;
import store.panda.client.data.local.DeviceInfo;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.model.DiagnosticItem;
import store.panda.client.data.model.UserProfile;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.OrdersQueryParams;
import store.panda.client.data.remote.response.DiscussionPage;
import store.panda.client.data.remote.response.ResultEnvelope;
import store.panda.client.domain.mapping.DiscussionsMessageMapper;
import store.panda.client.presentation.util.ApiConfig;
import store.panda.client.presentation.util.TimeSyncPresenter;

public class DiagnosticsUseCase {

    private final Context context;
    private final ProfileRepository sessionStore;
    private final PandaApi api;
    private final SplitInteractor pushTokens;
    private final DeviceInfo deviceInfo;
    private final AccountService userSession;
    private final TimeSyncPresenter splitInfo;
    private final PreferenceStorage localStorage;
    private final DiscussionUseCase discussionUseCase;
    private final AppInfo appInfo;
    private final SslProtocolProvider securityInfo;
    private final DiscussionsMessageMapper activeDiscussions;

    public DiagnosticsUseCase(Context context,
                              ProfileRepository sessionStore,
                              PandaApi api,
                              SplitInteractor pushTokens,
                              DeviceInfo deviceInfo,
                              AccountService userSession,
                              TimeSyncPresenter splitInfo,
                              PreferenceStorage localStorage,
                              DiscussionUseCase discussionUseCase,
                              AppInfo appInfo,
                              SslProtocolProvider securityInfo,
                              DiscussionsMessageMapper activeDiscussions) {
        this.context = context;
        this.sessionStore = sessionStore;
        this.api = api;
        this.pushTokens = pushTokens;
        this.deviceInfo = deviceInfo;
        this.userSession = userSession;
        this.splitInfo = splitInfo;
        this.discussionUseCase = discussionUseCase;
        this.appInfo = appInfo;
        this.securityInfo = securityInfo;
        this.activeDiscussions = activeDiscussions;
        this.localStorage = localStorage;
    }

    public Observable<ResultEnvelope<Object>> submitReport(final String subject, final String message) {
        // Subject and message are HTML-escaped with TextUtils.htmlEncode before sending, so
        // characters such as < and & reach the server as entities.
        return api.sendPush(TextUtils.htmlEncode(subject), TextUtils.htmlEncode(message));
    }

    public Observable<List<DiagnosticItem>> getDiagnostics() {
        // Observable.zip pairs emissions by position, so one diagnostics list appears per matching
        // triple. If any source completes without emitting, no list is produced, and an error in
        // any source ends the result with that error.
        return Observable.zip(sessionStore.observeCachedUser(),
                pushTokens.getSplitName(),
                discussionUseCase.getDiscussions(new OrdersQueryParams()
                        .status("active")
                        .limit(50)),
                (user, firebaseToken, discussions) -> buildDiagnostics(user, firebaseToken, discussions));
    }

    private List<DiagnosticItem> buildDiagnostics(final UserProfile user, final String firebaseToken,
                                                  final DiscussionPage activeDiscussions) {
        // Rows are added in a fixed order, which is the order callers receive. The first block
        // comes from android.os.Build and the device info.
        final List<DiagnosticItem> items = new ArrayList<>();
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_os_version), Build.VERSION.RELEASE));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_os_incremental), Build.VERSION.INCREMENTAL));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_brand), Build.BRAND));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_device), Build.DEVICE));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_phone_model), Build.MODEL));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_time_zone), deviceInfo.getTimeZoneName()));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_memory_size), deviceInfo.getAvailableInternalDisplaySize()));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_locale), Locale.getDefault().getLanguage()));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_carrier_name), deviceInfo.getNetworkOperatorName()));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_network_class), deviceInfo.getNetworkType()));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_app_version), appInfo.getVersionName()));
        // String.valueOf turns the last sync time into text. The trailing 2, like the 1 on the
        // libverify row, is an extra DiagnosticItem argument that the other rows leave out.
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_split_number), String.valueOf(splitInfo.getLastSyncTime()), 2));
        // The API address shown is derived from the endpoint key kept in local storage, so it
        // reflects the endpoint currently selected there.
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_api_vesrion), ApiConfig.getApiUrl(localStorage.getKeyEndpoint())));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_user_id), user.getId()));
        // The mapper turns the active-discussion page into the row's value. The field shares its
        // name with the method parameter, so the this qualifier is needed.
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_active_discussions), this.activeDiscussions.map(activeDiscussions)));
        // This row receives the second zipped value, the one emitted by the SplitInteractor's
        // getSplitName stream.
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_gaid), firebaseToken));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_device_uuid), deviceInfo.getAndroidId()));
        // The security-protocols row is left out entirely when no protocol string is available, so
        // the list length can vary by one.
        final String protocols = securityInfo.getDefaultSslProtocols();
        if (protocols != null) {
            items.add(new DiagnosticItem(context.getString(R.string.diagnostic_security_protocols), protocols));
        }
        if (!"release".equals("release")) {
            items.add(new DiagnosticItem(context.getString(R.string.diagnostic_user_token), userSession.getAccessToken()));
        }
        // getSplitValue is read synchronously while the rows are built, unlike getSplitName, which
        // arrives through the zip.
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_libverify_push_token), pushTokens.getSplitValue(), 1));
        items.add(new DiagnosticItem(context.getString(R.string.diagnostic_webim_push_token), deviceInfo.getGcmToken()));
        return items;
    }
}
