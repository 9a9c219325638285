/*
 * Callbacks from search rows: a chosen result, or the contact action.
 */
package store.panda.client.presentation.screens.help.search

interface HelpSearchListener {
    fun onItemSelected(id: Int, title: String)
    fun onConnectUsClicked()
}
