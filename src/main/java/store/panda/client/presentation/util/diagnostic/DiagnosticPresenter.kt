/*
 * Loads diagnostic items, builds share text from them, and serves the view's actions: share,
 * clipboard copy, analytics flush, test push and the split-number screen. start runs the load and
 * a one-second timer that enables clicks. Both go through the base class's subscribe. A push sends
 * the current time and a type-1 item's value, and reports the outcome through the view's dialog
 * and toasts.
 */
package store.panda.client.presentation.util.diagnostic

import org.joda.time.DateTime
import rx.Observable
import rx.Subscriber
import rx.functions.Action1
import timber.log.Timber

import java.util.concurrent.TimeUnit

import store.panda.client.R
import store.panda.client.data.model.DiagnosticItem
import store.panda.client.data.model.ApiResponse as BaseResponse
import store.panda.client.data.resources.ResourceManager
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.interactor.DiagnosticsInteractor
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.DataSyncHelper
import store.panda.client.presentation.util.ErrorMapper

class DiagnosticPresenter constructor(private val diagnosticProvider: DiagnosticsInteractor,
                                      private val splitRequestManager: DataSyncHelper,
                                      private val resourceManager: ResourceManager
) : BasePresenter<DiagnosticView>() {

    override fun onViewDetached() {
    }

    fun start() {
        loadDiagnostics()
        enableClickableAfterDelay()
    }

    private fun loadDiagnostics() {
        getView().showLoadingState()
        // Items are changed in place: a type-2 value is wrapped in debug_split_overridden when a
        // split time is stored, so the share text and the list both show the wrapped value. Each
        // share line is "title: value\n", so a title "A" with a value "B" gives "A: B\n", and a
        // null value prints as "null".
        subscribe(diagnosticProvider.getDiagnostics(), Action1<List<DiagnosticItem>> { diagnosticInfo ->
            val info = StringBuilder()
            for (diagnosticItem in diagnosticInfo) {
                if (diagnosticItem.type == 2 && splitRequestManager.hasStoredTime()) {
                    diagnosticItem.value = String.format(resourceManager.getString(R.string.debug_split_overridden), diagnosticItem.value)
                }
                info.append(String.format("%s: %s\n", diagnosticItem.title, diagnosticItem.value))
            }
            getView().setSharingInfo(info.toString())
            getView().showDiagnosticInfo(diagnosticInfo)
        }, Action1<Throwable> { Timber.e(it) })

    }

    private fun enableClickableAfterDelay() {
        // An empty stream emits nothing and completes after the delay, so only onCompleted does
        // work.
        subscribe(Observable.empty<Any>().delay(1, TimeUnit.SECONDS), object : Subscriber<Any>() {
            override fun onCompleted() {
                getView().setClickable()
            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(o: Any) {

            }
        })
    }

    fun share() {
        getView().share()
    }

    fun sendAnalytics() {
        try {
            // Only an IllegalStateException from flush becomes the error toast; any other
            // exception propagates to the caller.
            Analytics.flush()
            getView().showSendAnalyticsSuccess()
        } catch (e: IllegalStateException) {
            getView().showSendAnalyticsError()
        }

    }

    fun copyToClipboard(diagnosticItem: DiagnosticItem) {
        getView().copyToClipboard(diagnosticItem)
    }

    fun pushItem(item: DiagnosticItem) {
        // Only type-1 items are pushed, and their value (empty while the device holds no token) is
        // sent as the user id.
        if (item.type == 1) {
            pushDiagnostics(item.value.orEmpty())
        }
    }

    private fun pushDiagnostics(userId: String) {
        getView().showLoading()

        // Joda's DateTime.toString gives the current time as ISO 8601 text with the default zone
        // offset.
        val messageTimeStamp = DateTime().toString()
        subscribe(diagnosticProvider.sendPush(messageTimeStamp, userId), object : Subscriber<BaseResponse<Any>>() {
            override fun onCompleted() {}

            override fun onError(e: Throwable) {
                Timber.e(e)
                // ErrorMapper turns the throwable into the code and message the error toast shows;
                // the dialog is hidden first so the toast appears over the screen.
                val apiError = ErrorMapper.toApiError(e)
                getView().hideLoading()
                getView().showPushError(apiError.code, apiError.error)
            }

            override fun onNext(pushStatusDiagnosticResponse: BaseResponse<Any>) {
                // The dialog is hidden and success is reported for each response the push emits.
                getView().hideLoading()
                getView().showPushSuccess()
            }
        })
    }

    fun openSplitNumberScreen() {
        getView().openSplitNumberScreen()
    }


}
