package store.panda.client.presentation.screens.aboutapp

interface AppInfoListener {
    /**
     * Receives the row that was tapped, together with its action payload.
     */
    fun onAppInfoClicked(appInfo: AppInfo)
}
