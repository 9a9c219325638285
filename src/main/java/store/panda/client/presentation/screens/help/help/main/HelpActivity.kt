/*
 * Hosts every help screen in one container and acts as the HelpView for HelpPresenter. It reads an
 * optional query, parent page and params from its intent and passes them to start, which picks the
 * first screen. Each show method replaces the container's fragment: root, item and detail pages
 * are added to the back stack, but the loading page is not. Both back presses and fragment home
 * clicks go through the presenter to popScreenStack.
 */
package store.panda.client.presentation.screens.help.help.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import store.panda.client.R
import store.panda.client.data.model.HelpPage
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction as AnalyticsEvent
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.help.help.details.PageDetailsFragment
import store.panda.client.presentation.screens.help.help.item.ItemsPagesFragment
import store.panda.client.presentation.screens.help.help.loading.LoadingPagesFragment
import store.panda.client.presentation.screens.help.help.root.RootPagesFragment

class HelpActivity : BaseDaggerActivity(), HelpView {
    lateinit var presenter: HelpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before attachView, since the presenter is a lateinit field.
        activityComponent().inject(this)
        setContentView(R.layout.activity_help_content)
        presenter.attachView(this)
        val pageQuery = intent.getStringExtra(EXTRA_PAGE_QUERY)
        setTitle(R.string.profile_help)
        // A null savedInstanceState marks a first creation; after recreation the fragment manager
        // restores the screens itself, so the presenter only resubscribes.
        presenter.start(extractParentQuestionFromBundle(), pageQuery, extractParamsFromBundle(), savedInstanceState == null)
    }

    override fun popScreenStack() {
        // With one entry left, popping would leave an empty container, so the activity finishes
        // instead. For example, a root page alone gives a count of 1, so back finishes. A loading
        // page that routes to a detail page also gives a count of 1, so back finishes.
        if (supportFragmentManager.backStackEntryCount > 1)
            supportFragmentManager.popBackStack()
        else
            finish()
    }

    override fun showRootPage(query: String?) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, RootPagesFragment.newInstance(query))
                .addToBackStack(RootPagesFragment.javaClass.name)
                .commit()
    }

    override fun showItemPage(helpPage: HelpPage, query: String?) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, ItemsPagesFragment.newInstance(helpPage, query))
                .addToBackStack(ItemsPagesFragment.javaClass.name)
                .commit()
    }

    override fun showDetailPage(helpPage: HelpPage) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, PageDetailsFragment.newInstance(helpPage))
                .addToBackStack(PageDetailsFragment.javaClass.name)
                .commit()
    }

    /**
     * Not added to the back stack, so when the loaded page replaces it, back never returns to the
     * placeholder.
     */
    override fun showLoadingPage(params: HelpPagesParams) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, LoadingPagesFragment.newInstance(params))
                .commit()
    }


    /**
     * Returns null when the intent has no extras or lacks the parent-page key.
     */
    private fun extractParentQuestionFromBundle(): HelpPage? {
        var helpPage: HelpPage? = null
        if (intent != null && intent!!.extras != null && intent!!.extras!!.containsKey(EXTRA_PARENT_PAGE))
            helpPage = intent!!.extras?.getParcelable(EXTRA_PARENT_PAGE)

        return helpPage
    }

    /**
     * Returns null unless the extras contain EXTRA_PARAMS_PAGE; a non-null result makes the
     * presenter open the loading screen.
     */
    private fun extractParamsFromBundle(): HelpPagesParams? {
        var params: HelpPagesParams? = null
        if (intent != null && intent!!.extras != null && intent!!.extras!!.containsKey(EXTRA_PARAMS_PAGE))
            params = intent!!.extras?.getParcelable(EXTRA_PARAMS_PAGE)

        return params
    }


    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Super is not called; the presenter decides through popScreenStack whether to pop or finish.
     */
    override fun onBackPressed() {
        presenter.goBack()
    }

    companion object {

        /**
         * Every factory goes through here, so each built intent logs TRANSITION_TO_HELP even if it
         * is never started.
         */
        fun createIntent(context: Context): Intent {
            Analytics.trackEvent(AnalyticsEvent.TRANSITION_TO_HELP)
            return Intent(context, HelpActivity::class.java)
        }

        fun createIntentWithQuery(context: Context, query: String): Intent {
            val intent = createIntent(context)
            intent.putExtra(EXTRA_PAGE_QUERY, query)
            return intent
        }

        fun createIntentWithParams(context: Context, helpPageParams: HelpPagesParams): Intent {
            val intent = createIntent(context)
            intent.putExtra(EXTRA_PARAMS_PAGE, helpPageParams)
            return intent
        }


        /**
         * These keys link the factories to the extract methods and to onCreate's query read.
         */
        private const val EXTRA_PAGE_QUERY = "store.panda.client.presentation.screens.help.help.main.EXTRA.pageQuery"

        private const val EXTRA_PARENT_PAGE = "store.panda.client.presentation.screens.help.help.main.EXTRA.parentPage"

        private const val EXTRA_PARAMS_PAGE = "store.panda.client.presentation.screens.help.help.main.EXTRA.paramsPage"

    }

}
