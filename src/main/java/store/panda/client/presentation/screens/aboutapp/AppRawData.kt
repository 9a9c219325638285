/*
 * Bundles the zipped inputs of the about-app load before AboutAppMapper turns them into AppData.
 * Fields are private and exposed only through getter functions; the message, personal data and
 * counters may be null, but documents may not.
 */
package store.panda.client.presentation.screens.aboutapp

import store.panda.client.data.model.Counters
import store.panda.client.data.cart.DestroyUserMessage
import store.panda.client.data.cart.PersonalDataBundle
import store.panda.client.data.remote.model.Document

data class AppRawData (private val documents: List<Document>, private val destroyUserMessage: DestroyUserMessage?,
                  private val personalDateBundle: PersonalDataBundle?, private val counters: Counters?) {

    fun getDocuments(): List<Document> = documents

    fun getDestroyUserMessage(): DestroyUserMessage? = destroyUserMessage

    fun getPersonalData(): PersonalDataBundle? = personalDateBundle

    fun getCounters(): Counters? = counters
}
