/*
 * Hosts the search screen. It has a toolbar that, when tapped, opens SearchActivity with catalog
 * tags read from the fragment arguments, and a child categories screen under it. Calling
 * newInstance logs an analytics transition event with the given source. Views are bound in
 * onViewCreated. Injection, presenter attach and the first showCategories request wait until
 * onActivityCreated. The presenter drives the screen back through the SearchView methods
 * showCategories and openSearch. A catalog close from a child screen becomes a back press on the
 * activity.
 */
package store.panda.client.presentation.screens.search.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.Tag
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.contract.DeliveryOptions
import store.panda.client.presentation.screens.catalog.CatalogFragment
import store.panda.client.presentation.screens.categories.CategoriesWithSuggestionsAndBrandsFragment
import store.panda.client.presentation.screens.search.view.search.SearchActivity

class SearchFragment : Fragment(), CatalogFragment.CatalogCloseListener, SearchView {

    @BindView(R.id.textViewToolbarTitle) lateinit var textViewToolbarTitle: TextView
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    @Inject lateinit var presenter: SearchFragmentPresenter
    /**
     * Nullable, so onDestroyView skips unbinding when onViewCreated never ran.
     */
    private var unbinder: Unbinder? = null

    companion object {

        fun newInstance(source: String?): SearchFragment {
            // Each newInstance call logs one event, whether or not the fragment is later shown. A
            // null source is passed on as is.
            Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_SEARCH, Parameter("source", source))
            // No arguments bundle is set here, so the tag list read in onActivityCreated is empty
            // unless arguments are supplied another way.
            return SearchFragment()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        presenter.attachView(this)
        val arguments = arguments
        // When arguments are absent or lack this key, an empty list is used and search opens with
        // no tags. The list is read once here and captured by the toolbar click lambda.
        val catalogTags: List<Tag<*>> = arguments?.getParcelableArrayList("ru.cynetro.jin.EXTRA.catalogTags") ?: ArrayList()
        toolbar.setNavigationIcon(R.drawable.ic_search_grey)
        toolbar.setOnClickListener { presenter.openSearch(catalogTags) }
        presenter.showCategories()
    }

    override fun onDestroyView() {
        presenter.detachView()
        unbinder?.unbind()
        super.onDestroyView()
    }

    override fun showCategories() {
        // After recreation the child fragment manager restores the existing categories fragment.
        // Without this check a second copy would be added to the same container.
        if (childFragmentManager.findFragmentByTag("categories_fragment") != null) return
        // The categories screen is built with hideToolbar and showSuggestionsAndBrands both set to
        // true, and it is added under the tag "categories_fragment".
        val fragment = CategoriesWithSuggestionsAndBrandsFragment.newInstance(DeliveryOptions.DeliveryOptionsBuilder()
                .setHideToolbar(true)
                .setShowSuggestionsAndBrands(true)
                .build())
        childFragmentManager.beginTransaction()
                .add(R.id.container, fragment, "categories_fragment")
                .commit()
    }

    override fun openSearch(catalogTags: List<Tag<*>>) {
        // context!! throws if the fragment is detached when the presenter calls this.
        startActivity(SearchActivity.createStartIntent(context!!, catalogTags))
    }

    override fun onCatalogClose() {
        // Does nothing when the fragment is no longer attached to an activity.
        activity?.onBackPressed()
    }

}
