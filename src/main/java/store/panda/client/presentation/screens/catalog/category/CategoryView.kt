/*
 * Contract CategoryPresenter drives: it receives the tags to show products for.
 */
package store.panda.client.presentation.screens.catalog.category

import android.os.Parcelable
import store.panda.client.data.model.Tag
import store.panda.client.presentation.base.BaseView

interface CategoryView : BaseView {
    fun showCategoryProducts(tags: List<Tag<out Parcelable>>)
}
