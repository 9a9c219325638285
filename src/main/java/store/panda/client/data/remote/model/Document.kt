package store.panda.client.data.remote.model

import store.panda.client.presentation.screens.aboutapp.AppInfoAction

/**
 * A legal document of the app, opened from its title as a web page.
 */
data class Document(val title: String, val url: String) : AppInfoAction
