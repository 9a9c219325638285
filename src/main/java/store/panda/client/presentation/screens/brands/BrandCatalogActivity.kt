/*
 * Shows brand categories as tabs over a pager, with a view flipper switching between loading,
 * content and error panes. onCreate binds views, injects the presenter, attaches itself and starts
 * the load. The presenter then calls back into showLoadingView, showCategories or showErrorView.
 * Tab selections go to the presenter for tracking, and the search menu item goes through the
 * presenter to openBrandSearchScreen.
 */
package store.panda.client.presentation.screens.brands

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import com.transitionseverywhere.TransitionManager
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.mainpage.CategoriesPagerAdapter
import store.panda.client.presentation.screens.search.view.search.SearchActivity
import store.panda.client.presentation.util.UiUtils

class BrandCatalogActivity : BaseDaggerActivity(), BrandCatalogView {

    companion object {
        @JvmStatic
        fun createStartIntent(context: Context): Intent {
            // The event is logged when the intent is built, so each call logs a brands transition
            // with source "search", whether or not the intent is started.
            Analytics.trackEvent(
                Analytics.AnalyticsAction.TRANSITION_TO_BRANDS_AREA,
                Parameter("source", "search")
            )
            return Intent(context, BrandCatalogActivity::class.java)
        }
    }

    @BindView(R.id.viewRoot)
    lateinit var viewRoot: ViewGroup

    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper

    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.appBarLayoutMainCatalog)
    lateinit var appBarLayoutMainCatalog: AppBarLayout

    @BindView(R.id.tabLayoutMainCategories)
    lateinit var tabLayoutMainCategories: TabLayout

    @BindView(R.id.viewPagerMainCategories)
    lateinit var viewPagerMainCategories: ViewPager

    @Inject
    lateinit var presenter: BrandCatalogPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_brand_catalog)
        // Views are bound and the presenter injected before any lateinit field is read below;
        // reading them any earlier would throw.
        ButterKnife.bind(this)
        activityComponent().inject(this)

        toolbar.setTitle(R.string.brands_title)
        setSupportActionBar(toolbar)
        UiUtils.setupBackNavigation(this, toolbar)
        // Retry runs the whole load again, which first flips back to the loading pane.
        buttonRetry.setOnClickListener { presenter.loadCategories() }

        // The view is attached before the first load so the presenter's callbacks have a view to
        // reach.
        presenter.attachView(this)
        presenter.loadCategories()
    }

    override fun onDestroy() {
        // Ends the attachment made in onCreate before the activity is torn down.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_brands_search, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.search -> {
            presenter.openSearch()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    // Flipper children: 0 - loading, 1 - content, 2 - error
    override fun showLoadingView() {
        // The child index is only written when it differs from the one already shown.
        if (viewFlipper.displayedChild != 0) viewFlipper.displayedChild = 0
    }

    override fun showErrorView() {
        if (viewFlipper.displayedChild != 2) viewFlipper.displayedChild = 2
    }

    override fun showCategories(categories: List<Category>) {
        // Animates the layout changes that follow, as the tabs appear and the flipper moves to
        // content.
        TransitionManager.beginDelayedTransition(viewRoot)
        viewPagerMainCategories.adapter =
            CategoriesPagerAdapter(this.supportFragmentManager,
                    categories, null, "brand")

        // With 4 or more categories the tabs scroll; with 3 or fewer they keep the layout's own
        // mode.
        if (categories.size > 3) {
            tabLayoutMainCategories.setTabMode(TabLayout.MODE_SCROLLABLE)
        }
        tabLayoutMainCategories.visibility = View.VISIBLE
        tabLayoutMainCategories.setupWithViewPager(viewPagerMainCategories)
        tabLayoutMainCategories.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab positions come from the same list given to the adapter, so a position
                // indexes straight into categories.
                val category = categories[tab.position]
                presenter.trackCategory(category)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The first category is tracked as the tab shown at start; an empty list tracks nothing.
        if (categories.isNotEmpty()) presenter.trackCategory(categories[0])
        if (viewFlipper.displayedChild != 1) viewFlipper.displayedChild = 1
    }

    override fun openBrandSearchScreen() {
        // Opens search with an empty list and the value 1, going through the presenter's
        // openSearch.
        startActivity(SearchActivity.createStartIntent(this, listOf(), 1))
    }
}
