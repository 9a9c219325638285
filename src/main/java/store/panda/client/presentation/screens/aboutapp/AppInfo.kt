/*
 * Base row model for the about-app list: type holds one of the companion constants, action carries
 * the row's payload, and title is public to read but set only here.
 */
package store.panda.client.presentation.screens.aboutapp

open class AppInfo constructor(
    val type: Int,
    title: String,
    val subtitle: String? = null,
    val action: AppInfoAction? = null,
    val hasNotification: Boolean = false
) {
    var title: String = title; private set

    companion object {
        const val TYPE_DOCUMENT = 0
        const val TYPE_HEADER = 1
        const val TYPE_DESTROY_ACCOUNT = 2
        const val TYPE_PERSONAL_DATA  = 3
    }
}
