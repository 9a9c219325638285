/*
 * Reads and updates account data through ApiService and ProfileRepository, unwrapping each
 * response to the part callers need. The destroy-user message and personal data both come from the
 * user loaded with locale, and each is emitted as null unless the phone is verified.
 */
package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.data.cart.DestroyUserMessage
import store.panda.client.data.cart.NotificationSettings
import store.panda.client.data.cart.PersonalDataBundle
import store.panda.client.data.remote.ApiService
import store.panda.client.data.remote.model.Docs as DocsList
import store.panda.client.data.remote.params.NotificationsParams

class UserDataRepository(private val pandaoApiService: ApiService,
                         private val userProvider: ProfileRepository,
                         private val authProvider: AuthRepository) {

    fun fetchDocs(): Observable<DocsList> {
        return pandaoApiService.docs.map { it.data }
    }

    fun fetchDestroyUserMessage(): Observable<DestroyUserMessage?> {
        return userProvider.loadUserWithLocale().map {
            // isPhoneVerified is read each time a user emission is mapped, not when the Observable
            // is created.
            if (authProvider.isPhoneVerified) it.destroyUserMessage else null
        }
    }

    fun fetchPersonalData(): Observable<PersonalDataBundle?> {
        return userProvider.loadUserWithLocale().map {
            // Combines two fields of the same user into one bundle.
            if (authProvider.isPhoneVerified) PersonalDataBundle(it.personalData, it.personalDataRequestMessage) else null
        }
    }

    fun fetchNotifications(): Observable<NotificationSettings> {
        // Reading and updating both unwrap data.notifications, so callers get NotificationSettings
        // either way.
        return pandaoApiService.settings.map { it.data.notifications }
    }

    fun updateNotifications(notificationsParams: NotificationsParams): Observable<NotificationSettings> {
        return pandaoApiService.updateNotificationSettings(notificationsParams).map { it.data.notifications }
    }

}
