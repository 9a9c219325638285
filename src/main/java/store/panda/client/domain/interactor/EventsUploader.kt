/*
 * Sends a batch of analytics events to the API and emits only the data payload of the response,
 * which SendEventsMapper unwraps.
 */
package store.panda.client.domain.interactor

import rx.Observable
import rx.functions.Func1
import store.panda.client.data.analytics.dto.EventsRequestDto as AnalyticsEvent
import store.panda.client.data.remote.ApiService
import store.panda.client.data.remote.response.EmptyAck as ActionResult
import store.panda.client.data.model.ApiResponse

class EventsUploader(
        private val apiService: ApiService) {

    fun sendEvents(events: AnalyticsEvent): Observable<ActionResult> {
        // Errors from sendAnalytics pass through unchanged, and the mapper runs only on a
        // successful response.
        return apiService.sendAnalytics(events).map(SendEventsMapper)
    }

    private object SendEventsMapper : Func1<ApiResponse<ActionResult>, ActionResult> {
        override fun call(actionResultDataResponse: ApiResponse<ActionResult>): ActionResult {
            return actionResultDataResponse.data
        }
    }
}
