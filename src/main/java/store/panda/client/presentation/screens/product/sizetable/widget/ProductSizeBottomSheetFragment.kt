/*
 * A bottom sheet that loads a product's size tables through ProductSizePresenter and shows them as
 * tabbed pages. onViewCreated injects the presenter, finds the views and sets up the pager and
 * tabs. It then attaches the view and starts the first load from the arguments that newInstance
 * stored. The presenter then switches between loading, retry and content states and picks the
 * opening tab, and onDestroyView detaches it.
 */
package store.panda.client.presentation.screens.product.sizetable.widget

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.ProductParameter
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.product.sizetable.item.SizeItemFragment
import store.panda.client.presentation.screens.product.sizetable.model.SizeItemModel

/**
 * Size tables of a product, one tab per table. Applying a size on a page selects it on the
 * product screen and closes this sheet.
 */
class ProductSizeBottomSheetFragment : BaseBottomSheetFragment(), ProductSizeView {

    @Inject
    lateinit var presenter: ProductSizePresenter

    private lateinit var viewPager: ViewPager
    private lateinit var progressBar: View
    private lateinit var retryView: View
    private lateinit var pagerAdapter: SizeTableAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_product_size, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        viewPager = view.findViewById(R.id.viewPager)
        progressBar = view.findViewById(R.id.progressBar)
        retryView = view.findViewById(R.id.retryView)
        view.findViewById<View>(R.id.viewClose).setOnClickListener { dismiss() }

        // childFragmentManager nests the table pages inside this sheet rather than in the
        // activity.
        pagerAdapter = SizeTableAdapter(childFragmentManager)
        viewPager.adapter = pagerAdapter
        // setupWithViewPager builds the tabs from the adapter's page titles and rebuilds them
        // whenever the adapter reports a change.
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)

        // The view is attached and init is called before the first load, so the presenter can
        // report states from the very first request.
        presenter.attachView(this)
        presenter.init()
        // Each argument may be null if the sheet was built without newInstance; the presenter
        // receives them as they are.
        val productId = arguments?.getString(EXTRA_ID)
        val group = arguments?.getParcelable<ProductParameter>(EXTRA_GROUP)
        val selectedValue = arguments?.getString(EXTRA_SELECTED)
        presenter.loadSizeTables(productId, group, selectedValue)
        // Retry repeats the same request with the values read once above.
        view.findViewById<View>(R.id.buttonRetry).setOnClickListener { presenter.loadSizeTables(productId, group, selectedValue) }
    }

    /**
     * Detaching before the view is destroyed stops the presenter from calling into released views.
     */
    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun showLoading() {
        retryView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun showRetry() {
        progressBar.visibility = View.GONE
        retryView.visibility = View.VISIBLE
    }

    override fun showContent() {
        retryView.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun showSizeTables(items: List<SizeItemModel>) {
        pagerAdapter.setItems(items)
    }

    override fun showTab(position: Int) {
        // Position 0 is skipped, and out-of-range positions are ignored. For example, with 3
        // tables, position 2 is selected without animation, while 3 does nothing.
        if (position > 0 && position < pagerAdapter.count) {
            viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * Allowing state loss lets the sheet close even after the host has saved its state.
     */
    override fun dismissWidget() {
        dismissAllowingStateLoss()
    }

    private class SizeTableAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val items = ArrayList<SizeItemModel>()

        override fun getItem(position: Int): Fragment = SizeItemFragment.newInstance(items[position])

        override fun getCount(): Int = items.size

        override fun getPageTitle(position: Int): CharSequence? = items[position].sizeTable.title

        /**
         * Replaces the whole list and notifies, so the pager and the tabs pick up the new count.
         * FragmentPagerAdapter first looks for a fragment it has already added for a position and
         * calls getItem only when none exists.
         */
        fun setItems(newItems: List<SizeItemModel>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    companion object {
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_GROUP = "extra_group"
        private const val EXTRA_SELECTED = "extra_target_id"

        /**
         * Packs the product id, the parameter group and the optional selected value into the
         * arguments. The arguments survive re-creation and are read back in onViewCreated.
         */
        fun newInstance(productId: String, group: ProductParameter, selectedValue: String?): ProductSizeBottomSheetFragment {
            val fragment = ProductSizeBottomSheetFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_ID, productId)
            bundle.putParcelable(EXTRA_GROUP, group)
            bundle.putString(EXTRA_SELECTED, selectedValue)
            fragment.arguments = bundle
            return fragment
        }
    }
}
