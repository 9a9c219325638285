/*
 * Shows the child pages of the help page passed in the arguments, with a skeleton placeholder
 * until the list arrives. onViewCreated injects dependencies, binds views, shows the skeleton and
 * attaches the presenter, which then calls back setupToolbar, showTitle, showPages and the
 * support-icon methods. Page clicks reach the presenter through an inner handler. The presenter
 * also drives the support menu item through showSupportIcon, showUnreadBadge and hideSupportIcon.
 */
package store.panda.client.presentation.screens.help.help.item

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.HelpPage
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.chat.ChatActivity
import store.panda.client.presentation.screens.help.help.base.PageAdapter
import store.panda.client.presentation.screens.help.help.base.PageAnalytics
import store.panda.client.presentation.screens.help.search.HelpSearchActivity

open class ItemsPagesFragment : Fragment(), ItemsPagesView {

    private var skeletonScreen: com.ethanhua.skeleton.ViewSkeletonScreen? = null
    /**
     * Set in setupToolbar; before that, and after onDestroyView, the support-icon methods do
     * nothing.
     */
    private var connectUsMenuItem: MenuItem? = null

    /**
     * Accessed only through safe calls, so when it is null the search click and the reveal are
     * skipped.
     */
    @BindView(R.id.viewSearch)
    @JvmField
    var viewSearch: View? = null

    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper

    @Inject
    lateinit var presenter: ItemPagesPresenter

    @Inject
    internal lateinit var adapter: PageAdapter

    private lateinit var unbinder: Unbinder

    /**
     * Read from the arguments on each access. It is null when there are no arguments or no page
     * key, which onViewCreated does not allow, so the fragment must be built with newInstance.
     */
    private val parentPage: HelpPage?
        get() {
            var page: HelpPage? = null
            if (arguments != null && arguments!!.containsKey(paramPage)) {
                page = arguments!!.getParcelable<HelpPage>(paramPage)
            }
            return page
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_item_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        // Binding must come before the skeleton, which wraps viewFlipper.
        unbinder = ButterKnife.bind(this, view)
        // skeleton placeholder over the flipper, hidden once pages are shown
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(viewFlipper)
                .load(R.layout.view_skeleton_help_pages)
                .color(R.color.white)
                .angle(0)
                .show()
        // The view is attached before showPage because showPage calls back into it at once.
        presenter.attachView(this)
        presenter.showPage(parentPage!!)
    }

    override fun setupToolbar() {
        // The menu is inflated before the connect-us item is looked up. showPage calls this before
        // it updates the support state, so the item exists by then.
        toolbar.inflateMenu(R.menu.connect_us)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        connectUsMenuItem = toolbar.menu.findItem(R.id.action_connect_us)
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        adapter.setPageClickListener(PageClickHandler())
        // The adapter gets its click handler and analytics here, before showPages hands it any
        // pages.
        recyclerView.adapter = adapter
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(context!!, R.drawable.divider_white_three)
        divider.setDrawable(dividerDrawable!!)
        recyclerView.addItemDecoration(divider)
        viewSearch?.setOnClickListener { presenter.onSearchClicked() }
        // Null when newInstance got no search query.
        val searchTitle: String? = arguments?.getString(paramSearchTitle)
        adapter.setAnalytics(PageAnalytics(searchTitle))
    }

    /**
     * resetCounter on each start and updateCounter on each stop bracket the time the screen is
     * visible.
     */
    override fun onStart() {
        super.onStart()
        presenter.resetCounter()
    }

    override fun onStop() {
        presenter.updateCounter()
        super.onStop()
    }

    override fun onDestroyView() {
        skeletonScreen = null
        connectUsMenuItem = null
        unbinder.unbind()
        super.onDestroyView()
    }

    /**
     * The presenter stays attached until onDestroy, after the views were already unbound in
     * onDestroyView.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The navigation arrow set in setupToolbar arrives as android.R.id.home, because the
        // toolbar is the support action bar.
        return if (item != null && item.itemId == android.R.id.home) {
            presenter.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun openSearch() {
        startActivity(HelpSearchActivity.start(context!!))
    }

    /**
     * The counter value is not used; the support state is recomputed from the argument page
     * instead.
     */
    override fun setChatCounter(counter: Int) {
        presenter.updateSupportState(parentPage)
    }

    override fun showPages(pages: List<HelpPage>) {
        // Child 1 of the flipper holds the list, and the flipper is switched to it only when
        // another child is shown.
        if (viewFlipper.displayedChild != 1) {
            viewFlipper.displayedChild = 1
        }
        skeletonScreen?.hide()
        adapter.setPages(pages)
        viewSearch?.let {
            // applied to the root view before the search view becomes visible
            com.transitionseverywhere.TransitionManager.beginDelayedTransition(it.rootView as ViewGroup)
            it.visibility = View.VISIBLE
        }
    }

    override fun showTitle(title: String) {
        toolbar.title = title
    }

    /**
     * Tapping the plain icon passes false to updateViewState, while the unread badge passes true.
     */
    override fun showSupportIcon() {
        connectUsMenuItem?.apply {
            setIcon(R.drawable.ic_connect_us)
            setOnMenuItemClickListener {
                presenter.updateViewState(false)
                true
            }
            isVisible = true
        }
    }

    override fun showUnreadBadge() {
        connectUsMenuItem?.apply {
            setIcon(R.drawable.ic_connect_us_unread)
            isVisible = true
            setOnMenuItemClickListener {
                presenter.updateViewState(true)
                true
            }
        }
    }

    override fun hideSupportIcon() {
        connectUsMenuItem?.isVisible = false
    }

    override fun showChatDisabledView() {
        // With a null listener the positive button only dismisses the dialog.
        AlertDialog.Builder(context!!)
                .setTitle(R.string.unauthorized_chat_header)
                .setMessage(R.string.unauthorized_chat_message)
                .setPositiveButton(R.string.unauthorized_chat_action, null)
                .show()
    }

    override fun startChatGeneral() {
        startActivity(ChatActivity.createStartIntentFaq(context!!))
    }

    /**
     * Forwards section and question clicks from the adapter to the presenter.
     */
    private inner class PageClickHandler : store.panda.client.presentation.screens.help.help.base.PageClickListener {
        override fun openSection(page: HelpPage) {
            presenter.openSection(page)
        }

        override fun openQuestion(page: HelpPage) {
            presenter.openQuestion(page)
        }
    }

    companion object {

        /**
         * Argument keys shared by newInstance and the getters that read the values back.
         */
        private const val paramPage = "store.panda.client.presentation.screens.help.pages.EXTRA.parentPage"
        private const val paramSearchTitle = "store.panda.client.presentation.screens.help.pages.EXTRA.searchQuery"

        fun newInstance(helpPage: HelpPage, searchQuery: String?): Fragment {
            val fragment = ItemsPagesFragment()
            val extras = Bundle()
            extras.putParcelable(paramPage, helpPage)
            extras.putString(paramSearchTitle, searchQuery)
            fragment.arguments = extras
            return fragment
        }
    }
}
