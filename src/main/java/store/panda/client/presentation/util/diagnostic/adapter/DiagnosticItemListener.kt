/*
 * Receives taps from a diagnostic row: its push button and the row itself.
 */
package store.panda.client.presentation.util.diagnostic.adapter

import store.panda.client.data.model.DiagnosticItem

interface DiagnosticItemListener {
    fun onPushClick(item: DiagnosticItem)
    fun onItemClick(item: DiagnosticItem)
}
