/*
 * Category list screen driven by CategoriesPresenter. The arguments carry a DeliveryOptions, read
 * in onActivityCreated after injection and after the view binding made in onViewCreated. Its
 * category and flags are passed unchanged to the first load and to retry. The CategoriesView
 * methods switch a ViewFlipper between loading, list and error children and build a fresh adapter
 * for each list. Clicks in the list go to the presenter, whose replies start search, shop or brand
 * screens, or ask the host activity to open subcategories.
 */
package store.panda.client.presentation.screens.categories

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.data.model.Shop
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.contract.DeliveryOptions
import store.panda.client.presentation.screens.brands.BrandCatalogActivity
import store.panda.client.presentation.screens.categories.adapter.CategoriesWithSuggestionsAndBrandsAdapter
import store.panda.client.presentation.screens.categories.adapter.CategoryViewHolder.CategoryClickListener
import store.panda.client.presentation.screens.main.navigation.CatalogNavigationListener
import store.panda.client.presentation.screens.search.view.search.SearchActivity
import store.panda.client.presentation.screens.shop.ShopActivity
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.DividerItemDecoration
import store.panda.client.presentation.views.CategoriesSpacingDecoration

/**
 * Lists categories and can also show suggestions, brands, search and shops, depending on the flags
 * in DeliveryOptions.
 */
open class CategoriesWithSuggestionsAndBrandsFragment : Fragment(), CategoriesView, CategoryClickListener {

    @Inject
    lateinit var presenter: CategoriesPresenter

    /**
     * Category from the arguments. It is null when there are no arguments or no DeliveryOptions,
     * and it is passed to the presenter as it is.
     */
    private var category: Category? = null
    /**
     * Fallback root name for clicked categories. It is set from the same category's title, so it
     * is null whenever category is.
     */
    private var title: String? = null

    /**
     * The host activity, set in onAttach; showSubcategories does nothing while it is null.
     */
    private var listener: CatalogNavigationListener? = null

    /**
     * Kept so onDestroyView can release the ButterKnife bindings. It is cleared there so a new
     * view binds afresh.
     */
    private var unbinder: Unbinder? = null

    @BindView(R.id.viewRoot)
    lateinit var viewRoot: View

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.buttonRetry)
    lateinit var buttonRetry: Button

    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast to a nullable type still throws for a host that is not a
            // CatalogNavigationListener; that failure is rethrown as a ClassCastException.
            listener = context as CatalogNavigationListener?
        } catch (e: Throwable) {
            throw ClassCastException("Activity must implement OnCatalogNavigationActivityListener")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding happens here, before onActivityCreated reads toolbar, recyclerView and
        // buttonRetry.
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as BaseDaggerActivity).activityComponent().inject(this)
        presenter.attachView(this)

        // Defaults when the arguments or the DeliveryOptions are missing: every flag is false and
        // there is no category.
        var showBestCategory = false
        var forPoints = false
        var showSuggestionsAndBrands = false
        var showAllCategories = false
        val arguments = arguments
        if (arguments != null) {
            // The key matches the one newInstance and MainCategoriesFragment.createInstance write.
            val params = arguments.getParcelable<DeliveryOptions>("ru.cynetro.jin.EXTRA.params")
            params?.let {
                category = params.category
                title = category?.title
                // The toolbar stays visible unless hideToolbar is set; showDefaultTitle and
                // showCategoryTitle still write into it either way.
                if (it.hideToolbar) toolbar.visibility = View.GONE
                showBestCategory = it.showBestCategory
                forPoints = it.forPoints
                showSuggestionsAndBrands = it.showSuggestionsAndBrands
                showAllCategories = it.showAllCategories
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context))
        recyclerView.addItemDecoration(CategoriesSpacingDecoration())
        // Retry calls openCategory, not loadCategories, with the same category and flags captured
        // when this runs.
        buttonRetry.setOnClickListener { presenter.openCategory(category, forPoints, showBestCategory, showAllCategories, showSuggestionsAndBrands) }

        // move focus
        viewRoot.requestFocus()

        // The first load uses the flags read above; the fragment keeps no other copy of the
        // DeliveryOptions.
        presenter.loadCategories(category, forPoints, showBestCategory, showAllCategories, showSuggestionsAndBrands)
    }

    override fun onDestroyView() {
        // Detach comes before unbind, so the presenter is let go before the bound views are
        // released.
        presenter.detachView()
        unbinder?.unbind()
        unbinder = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onCategoryClick(category: Category) {
        // The clicked category takes this screen's category title as its root name, falling back
        // to title. On a list with no category both are null, so rootCategoryName becomes null.
        category.rootCategoryName = this.category?.title ?: title
        presenter.showCategory(category)
    }

    override fun showDefaultTitle() {
        SnackbarHelper.setupToolbar(activity, toolbar)
        toolbar.setTitle(R.string.catalog_category_screen_title)
    }

    override fun showCategoryTitle(category: Category) {
        SnackbarHelper.setupToolbar(activity, toolbar)
        toolbar.title = category.title
    }

    override fun showSubcategories(category: Category) {
        // Going into a subcategory is left to the host activity.
        listener?.onOpenCategoriesActionListener(category)
    }

    override fun showLoading() {
        // Child 0 is loading, 1 the list and 2 the error view. Each show method switches only when
        // another child is showing.
        if (viewFlipper.displayedChild != 0) {
            viewFlipper.displayedChild = 0
        }
    }

    override fun showError() {
        if (viewFlipper.displayedChild != 2) {
            viewFlipper.displayedChild = 2
        }
    }

    override fun showCategories(showHeader: Boolean, catalogInfo: List<SearchDashboardItem<*>>) {
        if (viewFlipper.displayedChild != 1) {
            viewFlipper.displayedChild = 1
        }
        // A new adapter replaces the old one on every result. Shop, brand and suggestion clicks go
        // to the presenter, while category clicks come back to onCategoryClick.
        val adapter = CategoriesWithSuggestionsAndBrandsAdapter(
            showHeader,
            catalogInfo,
            this,
            { shop -> presenter.openShop(shop) },
            { presenter.openBrandCatalog() },
            { suggestion -> presenter.openSearch(suggestion) }
        )
        recyclerView.adapter = adapter
    }

    override fun openSearchScreen(suggestion: String) {
        // context!! throws if the fragment is no longer attached when this is called.
        startActivity(SearchActivity.createStartIntent(context!!, suggestion))
    }

    override fun openShop(shop: Shop) {
        // Shops opened from here get an EventAttributes whose third value is "search" and whose
        // first two are null.
        startActivity(ShopActivity.createStartIntent(context!!, shop, EventAttributes(null, null, "search")))
    }

    override fun openBrandCatalogScreen() {
        startActivity(BrandCatalogActivity.createStartIntent(context!!))
    }

    companion object {

        @JvmStatic
        fun newInstance(params: DeliveryOptions): CategoriesWithSuggestionsAndBrandsFragment {
            val fragment = CategoriesWithSuggestionsAndBrandsFragment()
            // The options go in the arguments Bundle so they are kept when the fragment is
            // recreated.
            val args = Bundle()
            args.putParcelable("ru.cynetro.jin.EXTRA.params", params)
            fragment.arguments = args
            return fragment
        }
    }

}
