/*
 * Callback receiving a View and a ProtectionData when a protection is selected.
 */
package store.panda.client.presentation.views

import android.view.View

interface ProtectionSelectListener {
    fun onProtectionSelected(view: View, protectionData: ProtectionData)
}
