/*
 * The presenter drives this contract: three display states for the category load and one
 * navigation call to search.
 */
package store.panda.client.presentation.screens.brands

import store.panda.client.data.model.Category
import store.panda.client.presentation.base.MvpView

interface BrandCatalogView : MvpView {

    fun showLoadingView()

    fun showErrorView()

    fun showCategories(categories: List<Category>)

    fun openBrandSearchScreen()
}
