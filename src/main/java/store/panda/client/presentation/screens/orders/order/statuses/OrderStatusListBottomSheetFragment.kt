/*
 * Full-height bottom sheet that loads a help page and shows its header and blocks in a list. When
 * the view is created it binds views, injects the presenter and adapter, attaches the presenter
 * and then starts loading. The retry button starts the same load again. The presenter decides
 * through the OrderStatusListView methods whether progress, retry or content is shown. The close
 * control goes through the presenter, which calls back into close to dismiss the sheet.
 */
package store.panda.client.presentation.screens.orders.order.statuses

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.HelpBlock
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.base.ProportionalBottomSheetFragment
import store.panda.client.presentation.screens.help.help.details.BlockAdapter

class OrderStatusListBottomSheetFragment : ProportionalBottomSheetFragment(1.0), OrderStatusListView {

    companion object {
        @JvmStatic
        fun newInstance() = OrderStatusListBottomSheetFragment()
    }

    @Inject
    lateinit var presenter: OrderStatusListPresenter

    @Inject
    lateinit var adapter: BlockAdapter

    @BindView(R.id.progressBar)
    lateinit var progressBar: View

    @BindView(R.id.retryView)
    lateinit var retryView: View

    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: View

    @BindView(R.id.contentView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.textViewHeader)
    lateinit var textViewHeader: TextView

    @BindView(R.id.rootView)
    lateinit var rootView: View

    private lateinit var unbinder: Unbinder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_fragment_order_status_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)

        (activity as BaseDaggerActivity).activityComponent().inject(this)

        // This unbinder is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)

        // Must come before loadHelpPage, which calls the view at once.
        presenter.attachView(this)

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        buttonRetry.setOnClickListener { presenter.loadHelpPage() }

        // Runs on every view creation, so a recreated view fetches the page again.
        presenter.loadHelpPage()
    }

    override fun onDestroyView() {
        unbinder.unbind()
        presenter.detachView()
        super.onDestroyView()
    }

    /**
     * Leaves contentView untouched, so blocks shown earlier stay visible under the progress bar.
     */
    override fun showLoading() {
        retryView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun showHeader(message: String) {
        textViewHeader.text = message
    }

    /**
     * Hides both the progress bar and the retry view, and the list shows the new blocks.
     */
    override fun showHelpBlocks(helpBlocks: List<HelpBlock>) {
        retryView.visibility = View.GONE
        progressBar.visibility = View.GONE
        adapter.setBlocks(helpBlocks)
    }

    /**
     * Does not clear the adapter, so earlier blocks remain in the list.
     */
    override fun showRetry() {
        progressBar.visibility = View.GONE
        retryView.visibility = View.VISIBLE
    }

    /**
     * Goes through the presenter, which calls close() and so dismiss().
     */
    @OnClick(R.id.viewClose)
    internal fun onCloseButtonClicked() {
        presenter.onCloseClicked()
    }

    override fun close() {
        dismiss()
    }
}
