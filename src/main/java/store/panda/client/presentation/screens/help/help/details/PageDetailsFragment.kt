/*
 * Fragment that shows one help page: a toolbar title, a list of text, image and video blocks, and
 * a rating view. The page comes in through the fragment arguments set by newInstance. It is handed
 * to PageDetailsPresenter, which calls back through the HelpDetailsView methods to fill the
 * screen, open media, show dialogs and switch the support menu icon. Block taps flow from
 * BlockAdapter through ContentClickListener to the presenter and back to showImage or showVideo.
 * Scrolls and rating taps also go to the presenter, which decides when the rating view shows.
 */
package store.panda.client.presentation.screens.help.help.details

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.HelpPage
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.chat.ChatActivity
import store.panda.client.presentation.screens.help.videoplayer.SimpleVideoPlayerActivity
import store.panda.client.presentation.screens.main.MainActivity
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity
import store.panda.client.presentation.util.MainTab
import store.panda.client.presentation.util.ReviewDialogs
import store.panda.client.presentation.views.UsefulView

class PageDetailsFragment : Fragment(), HelpDetailsView {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.usefulView)
    lateinit var usefulView: UsefulView

    @Inject
    lateinit var alertDialogFactory: ReviewDialogs

    @Inject
    lateinit var presenter: PageDetailsPresenter

    @Inject
    lateinit var pageDetailsAdapter: BlockAdapter

    private var connectUsMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu never runs, and connectUsMenuItem would stay
        // null.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help_page_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)

        // The view must be attached before showPage, because showPage starts with
        // checkViewAttached and then calls back into this fragment.
        presenter.attachView(this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = pageDetailsAdapter
        pageDetailsAdapter.setMediaContentClickListener(ContentClickListener())

        // getHelpPageArgument may return null. The presenter then skips the page display but still
        // updates the support icon state.
        presenter.showPage(getHelpPageArgument())
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.connect_us, menu)
        // Kept for the show, hide and badge methods below. If the presenter calls them before the
        // menu exists, their ?.run blocks simply do nothing.
        connectUsMenuItem = menu?.findItem(R.id.action_connect_us)
    }

    override fun setupRateView(helpPage: HelpPage) {
        // post defers the work until usefulView has been laid out, so its height is measured
        // rather than 0. That height is added to the list's bottom padding so the last blocks can
        // scroll clear of it.
        usefulView.post {
            recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop,
                    recyclerView.paddingRight, recyclerView.paddingBottom + usefulView.height)
        }
        // The first lambda handles the useful button and the second the not-useful button. Each
        // sends its rating with the page id and logs an analytics event with the page title and a
        // type value.
        usefulView.setButtonListeners({
            presenter.rate(helpPage.id, true)
            Analytics.trackEventWithParams(Analytics.AnalyticsAction.HELP_SECTION_RATE, listOf(
                    Parameter("page_title", helpPage.title)
                    , Parameter("type", "useful")))
        }, {
            presenter.rate(helpPage.id, false)
            Analytics.trackEventWithParams(Analytics.AnalyticsAction.HELP_SECTION_RATE, listOf(
                    Parameter("page_title", helpPage.title)
                    , Parameter("type", "not_useful")))
        })
        // Every scroll event passes its vertical delta to the presenter. The presenter hides the
        // rating view and schedules it to show again.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                presenter.onPageScrolled(helpPage, dy)
            }
        })
    }

    override fun showLoginToRateDialog() {
        // Prompts the user to log in before rating. Confirming leads through onLoginRequested to
        // openProfile.
        alertDialogFactory.createConfirmDialog(context, context?.getString(R.string.unauthorized_rate_dialog_subtitle),
                object : ReviewDialogs.ConfirmationCallback {
                    override fun onConfirm() = presenter.onLoginRequested()
                }).show()
    }

    override fun onStart() {
        super.onStart()
        // resetCounter on start and updateCounter on stop bracket each visible period. Both are
        // inherited from the presenter's base class.
        presenter.resetCounter()
    }

    override fun onStop() {
        presenter.updateCounter()
        super.onStop()

    }

    override fun onDestroy() {
        // Detaching here lets the presenter cancel its pending rating-view timer before the
        // fragment is gone.
        presenter.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The Up arrow goes to goBack, which dismisses the router. Returning true stops further
        // handling.
        return if (item?.itemId == android.R.id.home) {
            presenter.goBack()
            return true
        } else super.onOptionsItemSelected(item)
    }

    override fun showTitle(title: String) {
        toolbar.title = title
    }

    override fun setRateViewVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the view's space, so the padding added in setupRateView
        // still matches.
        usefulView.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun showPageContent(helpPage: HelpPage) {
        pageDetailsAdapter.setBlocks(helpPage.blocks)
    }

    override fun showImage(imageUrl: String) {
        // context!! throws if the fragment is not attached to an activity when the presenter calls
        // back.
        startActivity(FullscreenImageViewActivity.createStartIntent(context!!, imageUrl))
    }

    override fun showVideo(videoUrl: String) {
        startActivity(SimpleVideoPlayerActivity.createStartIntent(context!!, videoUrl))
    }

    override fun showSupportIcon() {
        // Shows the plain support icon. A tap tells the presenter wasViewed = false, meaning no
        // unread badge was showing.
        connectUsMenuItem?.run {
            setIcon(R.drawable.ic_connect_us)
            setOnMenuItemClickListener {
                presenter.updateViewState(wasViewed = false)
                return@setOnMenuItemClickListener true
            }
            isVisible = true
        }
    }

    override fun showUnreadBadge() {
        connectUsMenuItem?.run {
            setIcon(R.drawable.ic_connect_us_unread)
            // Same as showSupportIcon, but with the unread icon. The tap reports wasViewed = true
            // so the presenter knows the badge was seen.
            setOnMenuItemClickListener {
                presenter.updateViewState(wasViewed = true)
                return@setOnMenuItemClickListener true
            }
            isVisible = true
        }
    }

    override fun hideSupportIcon() {
        connectUsMenuItem?.run {
            isVisible = false
        }
    }

    override fun showChatDisabledView() {
        // Passing null as the positive button listener means the button only closes the dialog.
        AlertDialog.Builder(context!!).setTitle(R.string.unauthorized_chat_header).setMessage(R.string.unauthorized_chat_message)
                .setPositiveButton(R.string.unauthorized_chat_action, null).show()
    }

    override fun setChatCounter(counter: Int) {
        // The counter value itself is not used here. The support state is recomputed from the page
        // argument, which chooses between the plain icon, the badge, or hiding.
        presenter.updateSupportState(getHelpPageArgument())
    }

    /**
     * Returns null when the fragment has no arguments or no page stored under EXTRA_PAGE.
     */
    private fun getHelpPageArgument() = arguments?.getParcelable<HelpPage>(EXTRA_PAGE)

    override fun startChatGeneral() {
        startActivity(ChatActivity.createStartIntentFaq(context!!))
    }

    override fun showRateSuccessMessage() {
        usefulView.showSuccessMessage(getString(R.string.help_blocks_rate_page_success_message))
    }

    override fun openProfile() {
        startActivity(MainActivity.createStartIntentNewTask(context!!, MainTab.TAB_PROFILE))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives block taps from BlockAdapter. The calls go through the presenter, which calls back
     * showImage or showVideo on this fragment.
     */
    private inner class ContentClickListener : ContentActionListener {
        override fun onImageClick(imageUrl: String) {
            presenter.showImage(imageUrl)
        }

        override fun onVideoClick(video: String) {
            presenter.showVideo(video)
        }
    }

    companion object {

        /**
         * The page is stored as a Parcelable in the argument bundle, so the Fragment keeps it
         * across recreation. getHelpPageArgument reads it back under the same key.
         */
        fun newInstance(helpPage: HelpPage): PageDetailsFragment {
            val pageDetailsFragment = PageDetailsFragment()
            val args = Bundle()
            args.putParcelable(EXTRA_PAGE, helpPage)
            pageDetailsFragment.arguments = args
            return pageDetailsFragment
        }

        private const val EXTRA_PAGE = "store.panda.client.presentation.screens.help.help.details.EXTRA.page"

    }

}
