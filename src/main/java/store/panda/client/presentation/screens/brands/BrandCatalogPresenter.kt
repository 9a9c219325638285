/*
 * Loads brand categories through the banner interactor and moves the view into a loading, content
 * or error state. It also sends tab tracking with the "brand" label and routes search requests
 * back to the view.
 */
package store.panda.client.presentation.screens.brands

import javax.inject.Inject
import store.panda.client.data.model.Category
import store.panda.client.data.remote.response.CategoryList
import store.panda.client.domain.analytics.events.AnalyticsTracker
import store.panda.client.domain.usecase.ProductBannerInteractor
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.util.ErrorParser

class BrandCatalogPresenter @Inject constructor(
    private val brandCategoriesProvider: ProductBannerInteractor,
    private val actionViewTrackManager: AnalyticsTracker
) : BasePresenter<BrandCatalogView>() {

    fun loadCategories() {
        // Loading is shown before the request, so a retry from the error pane returns to loading
        // first.
        view.showLoadingView()
        subscribe(brandCategoriesProvider.fetchBanners(),
                { response: CategoryList ->
                    val categories = response.categories
                    view.showCategories(categories)
                },
                { error: Throwable ->
                    ErrorParser.parseError(error)
                    view.showErrorView()
                })
    }

    fun trackCategory(category: Category) {
        actionViewTrackManager.trackCategoryTabSelected(category, "brand")
    }

    fun openSearch() {
        view.openBrandSearchScreen()
    }
}
