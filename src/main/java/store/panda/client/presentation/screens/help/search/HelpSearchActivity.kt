/*
 * Hosts the help search screen. A toolbar search field passes every text change and submit to
 * HelpSearchPresenter. The presenter calls back through HelpSearchView to switch a ViewFlipper
 * between a skeleton progress child, an empty-result child and a result list. Taps in the list
 * come back from the adapter through HelpSearchListener and go to the same presenter, which
 * decides whether to open a help page or a chat. The presenter is attached in onCreate and
 * detached in onDestroy, so its view calls are expected only between those two points.
 */
package store.panda.client.presentation.screens.help.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import com.skeleton.screen.SkeletonBuilder
import com.skeleton.screen.SkeletonScreen
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.chat.ChatActivity
import store.panda.client.presentation.screens.help.help.main.HelpActivity
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.screens.help.help.main.HelpPagesParams as HelpPageParams

class HelpSearchActivity : BaseDaggerActivity(), HelpSearchView, HelpSearchListener {

    @BindView(R.id.viewFlipper) lateinit var viewFlipper: ViewFlipper

    @BindView(R.id.recyclerView) lateinit var recyclerView: RecyclerView

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    @BindView(R.id.buttonConnectUs) lateinit var buttonConnectUs: Button

    @BindView(R.id.viewLoading) lateinit var viewLoading: View

    @Inject lateinit var searchAdapter: HelpSearchAdapter
    @Inject lateinit var presenter: HelpSearchPresenter

    private var skeletonView: SkeletonScreen? = null

    companion object {
        /**
         * Child indexes of viewFlipper. The show methods rely on progress, empty result and data
         * being children 0, 1 and 2 of the layout, in that order.
         */
        private const val SCREEN_PROGRESS = 0
        private const val SCREEN_EMPTY_RESULT = 1
        private const val SCREEN_DATA = 2
        /**
         * Despite its name, this only builds the Intent; the caller must pass it to startActivity.
         */
        fun start(context: Context): Intent = Intent(context, HelpSearchActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_search)
        // Injection must come before attachView and setListener, which use the injected presenter
        // and adapter. ButterKnife.bind needs the content view set above so that the bound views
        // exist.
        activityComponent().inject(this)
        ButterKnife.bind(this)
        presenter.attachView(this)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(false)
        }
        searchAdapter.setListener(this)
        buttonConnectUs.setOnClickListener { presenter.onConnectUsClicked() }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = searchAdapter
        recyclerView.addItemDecoration(SearchItemDecoration())
        // The skeleton is drawn over the loading view; showProgressView shows it and both result
        // states and showError hide it.
        skeletonView = SkeletonBuilder.bind(viewLoading).withLayoutResource(R.layout.view_skeleton_help_pages).withValueColor(R.color.white).withShimmer(0).build()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchMenuItem = toolbar.menu.findItem(R.id.action_search)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.queryHint = getString(R.string.help_search_hint)
        // Removes the default width cap so the expanded search field can fill the toolbar.
        searchView.maxWidth = Integer.MAX_VALUE
        val queryListener: SearchView.OnQueryTextListener = object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                presenter.onSearchQuerySubmitted(query)
                // Returning false keeps the SearchView's default handling. The presenter runs the
                // same search on submit and on each text change.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                presenter.onSearchQueryChanged(newText)
                return false
            }
        }
        searchView.setOnQueryTextListener(queryListener)
        // The screen opens with the field already expanded. The expand listener is set only
        // afterwards, so this first expansion never reaches it.
        searchMenuItem.expandActionView()
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search field leaves the screen
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                onBackPressed()
                return false
            }

        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy runs the presenter's detach work, tracking the search
        // and then the base detach, while the activity still exists.
        presenter.detachView()
        super.onDestroy()
    }

    override fun showProgressView() {
        skeletonView?.show()
        // Switches only when another child is showing, so repeated calls while typing leave the
        // current child as it is.
        if (viewFlipper.displayedChild != SCREEN_PROGRESS) {
            viewFlipper.displayedChild = SCREEN_PROGRESS
        }
    }

    override fun showEmptyState() {
        skeletonView?.hide()
        if (viewFlipper.displayedChild != SCREEN_EMPTY_RESULT) {
            viewFlipper.displayedChild = SCREEN_EMPTY_RESULT
        }
    }

    override fun showSearchResult(items: ArrayList<SearchItem>) {
        skeletonView?.hide()
        if (viewFlipper.displayedChild != SCREEN_DATA) {
            viewFlipper.displayedChild = SCREEN_DATA
        }
        // Items are replaced after the data child is shown. An empty list here shows a blank list,
        // not the empty-state child.
        searchAdapter.replaceItems(items)
    }

    override fun showError() {
        skeletonView?.hide()
        // The flipper stays on whichever child it was showing. After a failed search that follows
        // showProgressView, the progress child stays visible without its skeleton.
        SnackbarHelper.showError(viewFlipper, getString(R.string.product_error_message))
    }

    override fun clearData() {
        searchAdapter.clearItems()
    }

    override fun showPageScreen(id: Int, title: String, searchQuery: String?) {
        // searchQuery may be null and is passed unchanged to the help page.
        val pageParams = HelpPageParams(id, title, searchQuery)
        startActivity(HelpActivity.createIntentWithParams(this,  pageParams))
    }

    override fun startChatGeneral() {
        startActivity(ChatActivity.createStartIntentFaq(this))
    }

    override fun showChatDisabledView() {
        AlertDialog.Builder(this)
                .setTitle(R.string.unauthorized_chat_header)
                .setMessage(R.string.unauthorized_chat_message)
                .setPositiveButton(R.string.unauthorized_chat_action, null)
                .show()
    }

    /**
     * Called by the adapter's view holders; both listener methods only forward to the presenter.
     */
    override fun onItemSelected(id: Int, title: String) {
        presenter.onItemSelected(id, title)
    }

    override fun onConnectUsClicked() {
        presenter.onConnectUsClicked()
    }

}
