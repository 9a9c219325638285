/*
 * Chooses which help screen HelpView shows. On start it subscribes to router page and dismiss
 * events, so presenters of other help screens can navigate through the router. On a first start
 * only, it also opens the first screen.
 */
package store.panda.client.presentation.screens.help.help.main

import rx.functions.Action1
import store.panda.client.data.model.HelpPage
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BasePresenter

class HelpPresenter(private val router: HelpRouter) : BasePresenter<HelpView>() {

    fun start(helpPage: HelpPage?, query: String?, params: HelpPagesParams?, firstStart: Boolean) {
        checkViewAttached()
        // These subscriptions are made on every start, recreation included, so routed pages reach
        // the current activity.
        subscribe(router.pageEvents(), Action1<PageRoutingEntity>(this::showHelpPage))
        subscribe(router.dismissEvents(), Action1<Boolean> { goBack() })
        // A recreated activity keeps the screens its fragment manager restored.
        if (!firstStart) return

        // Priority runs params (loading screen), then parent page, then root page with the query.
        if (params != null)
            view.showLoadingPage(params)
        else if (helpPage != null)
            showHelpPage(PageRoutingEntity(helpPage))
        else
            view.showRootPage(query)
    }

    fun goBack() {
        view.popScreenStack()
    }

    private fun showHelpPage(entity: PageRoutingEntity) {
            // A page with content blocks opens as a detail page; an empty one opens as a list of
            // items, and only that screen receives the query.
            if (!entity.helpPage.blocks.isEmpty())
                view.showDetailPage(entity.helpPage)
            else
                view.showItemPage(entity.helpPage, entity.query)
        // Logged for every routed page, including the parent page shown at start.
        Analytics.trackEvent(AnalyticsEvent.TRANSITION_TO_HELP_SECTION, Parameter("page_title", entity.helpPage.title))
    }

    override fun onViewDetached() {

    }

}
