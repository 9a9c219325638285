/*
 * Drives the archive-ready sheet: it shows the archive URL, and for an archive still marked
 * NOT_VIEWED it runs refreshUserAndDecrement, asking the host to reload whether that call succeeds
 * or fails.
 */
package store.panda.client.presentation.screens.aboutapp.screens.archiveisready

import store.panda.client.data.cart.ArchiveStatus
import store.panda.client.data.cart.PersonalData
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.AnalyticsParameter
import store.panda.client.domain.interactor.ProfileRepository
import store.panda.client.presentation.base.BasePresenter

class ArchiveIsReadyPresenter(
    private val userProvider: ProfileRepository
) : BasePresenter<ArchiveIsReadyView>() {

    fun showPersonalData(personalData: PersonalData) {
        getView().showLink(personalData.url!!)

        // Any other status skips the refresh, so reopening an archive that is already viewed
        // triggers no reload.
        if (personalData.status == ArchiveStatus.NOT_VIEWED) {
            subscribe(userProvider.refreshUserAndDecrement(),
                { getView().requestReload() },
                { getView().requestReload() })
        }
    }

    fun onCopyLinkClicked() {
        // customerId is null when no user is cached.
        Analytics.trackWithParams(
            Analytics.AnalyticsAction.ACTION_COPY_PERSONAL_DATA_LINK,
            AnalyticsParameter("customerId", userProvider.getCachedUser()?.id)
        )
        getView().copyLink()
    }

    fun onCloseClicked() {
        getView().closeView()
    }
}
