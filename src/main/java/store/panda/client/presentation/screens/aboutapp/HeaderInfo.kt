/*
 * Section header row with only a title and no action.
 */
package store.panda.client.presentation.screens.aboutapp

class HeaderInfo(title: String) : AppInfo(TYPE_HEADER, title)
