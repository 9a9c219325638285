/*
 * Pairs a help page with its optional query, which defaults to null.
 */
package store.panda.client.presentation.screens.help.help.main

import store.panda.client.data.model.HelpPage

data class PageRoutingEntity (val helpPage: HelpPage, val query: String? = null)
