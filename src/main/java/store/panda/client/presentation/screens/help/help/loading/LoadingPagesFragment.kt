/*
 * Shows a placeholder while one help page is fetched by id, and offers a retry if the fetch fails.
 * In onViewCreated it gets its presenter from the hosting BaseDaggerActivity's component, binds
 * views and lays a skeleton over the flipper. It then passes the HelpPagesParams from its
 * arguments to the presenter, which sets the title and starts the load. A failure comes back
 * through showError, which switches the flipper and hides the skeleton. The presenter is attached
 * in onViewCreated and detached in onDestroyView.
 */
package store.panda.client.presentation.screens.help.help.loading

import android.os.Bundle
import android.support.v4.app.Fragment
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
import store.panda.client.R
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.help.help.main.HelpPagesParams

class LoadingPagesFragment : Fragment(), LoadingView {

    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * Must be set before onViewCreated calls attachView, or reading this lateinit throws.
     */
    lateinit var presenter: LoadingPagesPresenter
    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper

    private var skeletonScreen: com.ethanhua.skeleton.ViewSkeletonScreen? = null
    private lateinit var unbinder: Unbinder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment never receives onOptionsItemSelected, so toolbar home would
        // not reach the presenter.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help_page_loading, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        // Binding must come before the skeleton setup below, which reads viewFlipper.
        unbinder = ButterKnife.bind(this, view)
        // skeleton placeholder shown over the flipper while the page loads
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(viewFlipper)
                .load(R.layout.view_skeleton_help_pages)
                .color(R.color.white)
                .angle(0)
                .show()
        // Attaching comes before initWithParams because that call uses the view at once for
        // showTitle.
        presenter.attachView(this)
        // Arguments are only filled by newInstance; a fragment created any other way throws here.
        val params: HelpPagesParams = arguments!!.getParcelable(EXTRA_PARAMS)!!
        presenter.initWithParams(params)
        // Retry reloads with the same params that were read from the arguments.
        buttonRetry.setOnClickListener { presenter.loadPage(params) }
    }


    override fun showError() {
        // Index 1 is the flipper's second child; the check skips switching when that child is
        // already displayed.
        if(viewFlipper.getDisplayedChild() != 1)
            viewFlipper.setDisplayedChild(1)
        skeletonScreen?.hide()
    }

    override fun showTitle(title: String?) {
        toolbar.title = title
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Home is handed to the presenter, which emits a dismiss event so HelpPresenter pops the
        // screen stack.
        return if (item?.itemId == android.R.id.home) {
            presenter.goBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        unbinder.unbind()
        super.onDestroyView()
    }


    companion object Factory {

        /**
         * This is the only place that stores the params under EXTRA_PARAMS, which onViewCreated
         * requires.
         */
        fun newInstance(helpPageParams: HelpPagesParams): Fragment {
            val fragment: Fragment = LoadingPagesFragment()
            val arguments = Bundle()
            arguments.putParcelable(EXTRA_PARAMS, helpPageParams)
            fragment.arguments = arguments
            return fragment
        }

        private const val EXTRA_PARAMS = "store.panda.client.presentation.screens.help.help.loading.EXTRA.params"
    }

}
