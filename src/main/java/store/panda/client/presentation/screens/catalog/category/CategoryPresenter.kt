package store.panda.client.presentation.screens.catalog.category

import android.os.Parcelable
import store.panda.client.data.cart.Category
import store.panda.client.data.cart.CatalogTag
import store.panda.client.presentation.base.BasePresenter

class CategoryPresenter
/**
 * Constructor
 */
() : BasePresenter<CategoryView>() {

    // Wraps the category in a single-element tag list. The view must already be attached, which
    // onCreate ensures.
    fun loadCategory(category: Category) {
        val tags = listOf<CatalogTag<out Parcelable>>(CatalogTag.createCategoryTag(category))
        view.showCategoryProducts(tags)
    }
}
