/*
 * Callback for a request to reload the screen's data.
 */
package store.panda.client.presentation.screens.aboutapp

interface ReloadListener {
    fun onReloadRequested()
}
