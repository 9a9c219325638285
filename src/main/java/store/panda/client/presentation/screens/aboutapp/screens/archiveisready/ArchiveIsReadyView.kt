/*
 * Callbacks the archive-ready presenter makes on its sheet; closeView comes from
 * DismissibleBottomFragmentView.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiveisready

import store.panda.client.presentation.util.dismissiblebottomfragment.DismissibleBottomFragmentView

interface ArchiveIsReadyView : DismissibleBottomFragmentView {
    fun showLink(url: String)
    fun copyLink()
    fun requestReload()
}
