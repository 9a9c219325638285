/*
 * Shows a help page in a bottom sheet. It reads the page id from its arguments, asks the presenter
 * to load it, and switches between a progress bar, a retry view and the rendered blocks as the
 * presenter calls back through InfoPageView. Setup in onViewCreated runs in a fixed order:
 * injection supplies the presenter, ButterKnife binds the views, the view is attached, and only
 * then does the first load start, so the callbacks find bound views. onDestroyView detaches the
 * presenter before unbinding. Instances come from newInstance, which also records analytics for
 * the product.
 */
package store.panda.client.presentation.screens.guarantee

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.HelpPage
import store.panda.client.data.model.Product
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.domain.analytics.events.ProductParamsBuilder
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.help.help.details.BlockAdapter as HelpBlocksAdapter

class InfoPageBottomSheetFragment : BaseBottomSheetFragment(0.66, 1.0), InfoPageView {

    @BindView(R.id.imageViewClose)
    lateinit var imageViewClose: ImageView

    @BindView(R.id.textViewTitle)
    lateinit var textViewTitle: TextView

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: View

    @BindView(R.id.progressBar)
    lateinit var progressBar: View

    @BindView(R.id.retryView)
    lateinit var retryView: View

    @Inject
    lateinit var presenter: InfoPagePresenter

    /**
     * Set in onViewCreated and cleared in onDestroyView.
     */
    private var unbinder: Unbinder? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_info_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as BaseDaggerActivity).activityComponent().inject(this)

        unbinder = ButterKnife.bind(this, view)

        presenter.attachView(this)

        // The !! throws if the fragment has no arguments or no id; newInstance always stores one.
        val pageId = arguments?.getString(INFO_PAGE_ID)!!

        // Retry reloads the same page id captured here.
        buttonRetry.setOnClickListener {
            presenter.loadHelpPage(pageId)
        }

        // Closing goes through the presenter, which calls back close() on the attached view.
        imageViewClose.setOnClickListener {
            presenter.closeView()
        }

        presenter.loadHelpPage(pageId)
    }

    /**
     * Called by the presenter after the close icon is tapped; it dismisses the sheet.
     */
    override fun close() {
        dismiss()
    }

    override fun showProgress() {
        retryView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun showRetry() {
        progressBar.visibility = View.GONE
        retryView.visibility = View.VISIBLE
    }

    /**
     * Creates a new layout manager and adapter on each call, so a reload replaces the previous
     * content. Hiding both progress and retry leaves only the title and list visible.
     */
    override fun showHelpPage(helpPage: HelpPage) {
        textViewTitle.text = helpPage.title

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapterRv = HelpBlocksAdapter()
        adapterRv.setBlocks(helpPage.blocks)
        recyclerView.adapter = adapterRv

        retryView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    /**
     * Detaches the presenter before unbinding, the reverse of the order used in onViewCreated;
     * nulling unbinder turns a repeat unbind into a no-op.
     */
    override fun onDestroyView() {
        presenter.detachView()
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    companion object {

        private const val INFO_PAGE_ID = "page_id"

        /**
         * Tracks the transition twice on each call, once as a plain action and once with product
         * params. The markers may be null and are passed on as they are. Only the help page id
         * goes into the arguments; the product and markers are not handed to the fragment.
         */
        fun newInstance(product: Product, analyticsMarkers: EventAttributes?, helpPageId: String): InfoPageBottomSheetFragment {
            Analytics.trackAction(AnalyticsAction.TRANSITION_TO_WARRANTY_INFO)
            Analytics.trackEventWithParams(AnalyticsAction.TRANSITION_TO_WARRANTY_INFO, ProductParamsBuilder.buildProductParams(product.id, analyticsMarkers))

            val fragmentArguments = Bundle().also {
                it.putString(INFO_PAGE_ID, helpPageId)
            }

            val fragment = InfoPageBottomSheetFragment()
            fragment.arguments = fragmentArguments

            return fragment
        }
    }
}
