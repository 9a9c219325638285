/*
 * Callbacks the archive request presenter makes on its sheet, covering progress, errors, slider
 * reset, vibration and reload; closeView comes from DismissibleBottomFragmentView.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiverequest

import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleBottomFragmentView

interface ArchiveRequestView : DismissibleBottomFragmentView {
    fun showRequestMessage(text: String)
    fun showError(text: String)
    fun resetSlider()
    fun showProgress()
    fun hideProgress()
    fun vibrateDevice()
    fun requestReload()
}
