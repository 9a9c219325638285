package store.panda.client.presentation.screens.help.search

/**
 * All row holders share this listener, and it may be null.
 */
interface HelpSearchListener {
    fun onItemSelected(position: Int, link: String)
    fun onConnectUsClicked()
}
