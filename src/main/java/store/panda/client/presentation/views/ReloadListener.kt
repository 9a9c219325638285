/*
 * Single no-argument callback used to request a reload.
 */
package store.panda.client.presentation.views

interface ReloadListener {
    fun onReload()
}
