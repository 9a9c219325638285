/*
 * Callbacks for tapped help pages: sections with child items, or questions.
 */
package store.panda.client.presentation.screens.help.help.base

import store.panda.client.data.model.HelpPage

internal interface PageClickListener {
    fun openSection(page: HelpPage)

    fun openQuestion(page: HelpPage)
}
