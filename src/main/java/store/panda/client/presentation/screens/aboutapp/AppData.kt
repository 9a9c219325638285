/*
 * Holds the ordered rows the about-app list displays.
 */
package store.panda.client.presentation.screens.aboutapp

data class AppData(val entities: List<AppInfo>)
