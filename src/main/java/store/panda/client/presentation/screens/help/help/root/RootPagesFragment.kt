/*
 * Shows the root list of help pages inside a ViewFlipper that switches between a skeleton loading
 * state, the page list and an error state. Setup runs in a fixed order in onViewCreated: Dagger
 * injection, view binding, the skeleton, attaching the presenter, then handing it the optional
 * query from the arguments. The presenter calls back into setupViews, the title and state methods
 * through RootPagesView. The connect-us menu item is looked up once in setupViews and later shown,
 * badged or hidden by the presenter.
 */
package store.panda.client.presentation.screens.help.help.root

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

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.transitionseverywhere.TransitionManager

import javax.inject.Inject

import store.panda.client.R
import store.panda.client.data.model.HelpPage
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.chat.ChatActivity
import store.panda.client.presentation.screens.help.help.base.PageAdapter
import store.panda.client.presentation.screens.help.help.base.PageClickListener
import store.panda.client.presentation.screens.help.search.HelpSearchActivity

class RootPagesFragment : Fragment(), RootPagesView {

    /**
     * Injected in onViewCreated, so it must not be touched in onCreate or earlier.
     */
    @Inject
    lateinit var presenterRoot: RootPagesPresenter

    @Inject
    internal lateinit var adapter: PageAdapter

    @BindView(R.id.button_retry)
    lateinit var buttonRetry: Button

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.view_flipper)
    lateinit var viewFlipper: ViewFlipper

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Nullable because the search view may be missing from the layout; every use is null-checked.
     */
    @JvmField
    @BindView(R.id.view_search)
    var viewSearch: View? = null

    private var unbinder: Unbinder? = null
    private var skeleton: ViewSkeletonScreen? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_help_default_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        // Binding must come before Skeleton.bind, which reads the lateinit viewFlipper.
        unbinder = ButterKnife.bind(this, view!!)

        // skeleton placeholder over the flipper while pages are loading
        skeleton = Skeleton.bind(viewFlipper)
                .load(R.layout.view_skeleton_help_pages_default)
                .color(R.color.white)
                .angle(0)
                .show()

        // Must come before initWithQuery, because the presenter checks for an attached view and
        // immediately calls setupViews on it.
        presenterRoot.attachView(this)
        val query = arguments?.getString(EXTRA_PAGE_QUERY)
        presenterRoot.initWithQuery(query)
    }

    override fun setupViews(query: String?) {
        // The menu is inflated before findItem below, or connectUsItem would be null.
        toolbar.inflateMenu(R.menu.connect_us)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)

        // Assigned only here, so showSupportIcon or showUnreadBadge calls made before setupViews
        // do nothing.
        connectUsItem = toolbar.menu.findItem(R.id.action_connect_us)

        // The lambda captures the same query, so a retry also repeats the title-matching
        // auto-open.
        buttonRetry.setOnClickListener({ presenterRoot.loadPages(query) })
        recyclerView.layoutManager = LinearLayoutManager(context!!)
        // Both row kinds go to the presenter: section rows to openPage, question rows to
        // openPageFromSearch.
        adapter.setPageClickListener(object : PageClickListener {
            override fun openSection(page: HelpPage) {
                presenterRoot.openPage(page)
            }

            override fun openQuestion(page: HelpPage) {
                presenterRoot.openPageFromSearch(page)
            }
        })

        recyclerView.adapter = adapter

        val divider = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.divider_white_three)!!
        divider.setDrawable(drawable)
        recyclerView.addItemDecoration(divider)

        if (viewSearch != null) {
            viewSearch!!.setOnClickListener { view -> presenterRoot.openSearch() }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with updateCounter in onStop, so the counter is reset on every start and updated
        // on every stop.
        presenterRoot.resetCounter()
    }

    override fun onStop() {
        presenterRoot.updateCounter()
        super.onStop()
    }

    override fun onDestroyView() {
        // Cleared together with unbinding, so later skeleton?.hide() and connectUsItem?. calls
        // from the presenter become no-ops.
        skeleton = null
        connectUsItem = null
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter stays attached until here, past onDestroyView.
        presenterRoot.detachView()
        super.onDestroy()
    }

    private var connectUsItem: MenuItem? = null

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // With the toolbar set as the support action bar, its navigation icon arrives as
        // android.R.id.home.
        if (item != null && item.itemId == android.R.id.home) {
            presenterRoot.goBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openSearch() {
        val intent = HelpSearchActivity.start(context!!)
        startActivity(intent)
    }

    override fun setChatCounter(counter: Int) {}

    override fun showError() {
        // Flipper children are 0 = skeleton loading, 1 = page list, 2 = error; the guard skips
        // reassigning the child already shown.
        if (viewFlipper.displayedChild != 2) viewFlipper.displayedChild = 2
        skeleton?.hide()
    }

    override fun hideSupportIcon() {
        connectUsItem?.isVisible = false
    }

    override fun showPages(pages: List<HelpPage>) {
        if (viewFlipper.displayedChild != 1) viewFlipper.displayedChild = 1
        skeleton?.hide()
        adapter.setPages(pages)

        // beginDelayedTransition on the root view animates the search view as it turns visible.
        if (viewSearch != null) {
            val contentMain = viewSearch!!.rootView as ViewGroup
            TransitionManager.beginDelayedTransition(contentMain)
            viewSearch!!.visibility = View.VISIBLE
        }
    }

    override fun showChatDisabledView() {
        // The null listener means the positive button only closes the dialog.
        AlertDialog.Builder(context!!)
                .setTitle(R.string.unauthorized_chat_header)
                .setMessage(R.string.unauthorized_chat_message)
                .setPositiveButton(R.string.unauthorized_chat_action, null)
                .show()
    }

    override fun startChatGeneral() {
        startActivity(ChatActivity.createStartIntentFaq(context!!))
    }

    override fun showLoading() {
        if (viewFlipper.displayedChild != 0) viewFlipper.displayedChild = 0
        skeleton?.show()
    }

    override fun showTitle(title: String) {
        toolbar.title = title
    }

    override fun showDefaultTitle() {
        toolbar.setTitle(R.string.profile_help)
    }

    override fun showSupportIcon() {
        if (connectUsItem != null) {
            connectUsItem!!.setIcon(R.drawable.ic_connect_us)
            connectUsItem!!.setOnMenuItemClickListener({ item ->
                presenterRoot.updateViewState(false)
                true
            })
            connectUsItem!!.isVisible = true
        }
    }

    override fun showUnreadBadge() {
        if (connectUsItem != null) {
            connectUsItem!!.setIcon(R.drawable.ic_connect_us_unread)
            connectUsItem!!.isVisible = true
            connectUsItem!!.setOnMenuItemClickListener({ item ->
                presenterRoot.updateViewState(true)
                true
            })
        }
    }

    companion object Factory {
        /**
         * A null query is stored as null, and the presenter then skips auto-opening a page.
         */
        fun newInstance(query: String?): Fragment {
            val fragment = RootPagesFragment()
            val args = Bundle()
            args.putString(RootPagesFragment.EXTRA_PAGE_QUERY, query)
            fragment.arguments = args
            return fragment
        }

        private val EXTRA_PAGE_QUERY = "store.panda.client.presentation.screens.help.help.root.EXTRA.pageQuery"
    }
}
