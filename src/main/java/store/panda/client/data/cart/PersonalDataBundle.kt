package store.panda.client.data.cart

import store.panda.client.presentation.screens.aboutapp.AppInfoAction

/**
 * The archive state together with the request text, as the about-app screen acts on them.
 */
data class PersonalDataBundle(
        val personalData: PersonalData,
        val personalDataRequestMessage: PersonalDataRequestMessage
) : AppInfoAction
