/*
 * Sends a batch of analytics events to the API and returns the unwrapped EmptyAck from the
 * response.
 */
package store.panda.client.domain.usecase

import rx.Observable
import store.panda.client.data.analytics.dto.EventsRequestDto
import store.panda.client.data.remote.PandaApi
import store.panda.client.data.remote.response.EmptyAck

class SendEventsInteractor(private val apiService: PandaApi) {

    fun sendEvents(events: EventsRequestDto): Observable<EmptyAck> {
        return apiService.sendAnalytics(events).map { it.data }
    }
}
