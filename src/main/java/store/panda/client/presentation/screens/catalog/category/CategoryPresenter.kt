/*
 * Wraps a Category in a one-item list of category tags and passes it straight to the attached
 * view, with no loading or error step.
 */
package store.panda.client.presentation.screens.catalog.category

import android.os.Parcelable
import store.panda.client.data.model.Category
import store.panda.client.data.model.Tag
import store.panda.client.presentation.base.BasePresenter

class CategoryPresenter
/**
 * Constructor
 */
() : BasePresenter<CategoryView>() {

    fun loadCategory(category: Category) {
        val tags = listOf<Tag<out Parcelable>>(Tag.createCategoryTag(category))
        view.showCategoryProducts(tags)
    }
}
