package store.panda.client.presentation.screens.aboutapp

import store.panda.client.data.cart.PersonalDataBundle

/**
 * Carries the bundle as its action, which the presenter's handlePersonalData later receives.
 */
class PersonalDataInfo(title: String, subtitle: String?, personalDataBundle: PersonalDataBundle, hasNotification: Boolean) : AppInfo(TYPE_PERSONAL_DATA, title, subtitle, personalDataBundle as AppInfoAction, hasNotification)
