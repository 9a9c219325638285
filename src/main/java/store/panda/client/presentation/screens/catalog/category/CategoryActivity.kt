/*
 * Screen that shows one category's products. It reads the Category and analytics markers from its
 * start intent and hands the Category to the presenter. The presenter calls back
 * showCategoryProducts, which puts a CatalogFragment into the viewRoot container.
 */
package store.panda.client.presentation.screens.catalog.category

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.data.model.Tag
import store.panda.client.domain.analytics.common.EventAttributes
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.catalog.CatalogFragment

class CategoryActivity : BaseDaggerActivity(), CategoryView {

    @Inject
    lateinit var presenter: CategoryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)
        // Injection must come before attachView, since presenter is lateinit and only set by
        // inject.
        activityComponent().inject(this)
        presenter.attachView(this)

        // The key must match the one createStartIntent writes. loadCategory calls
        // showCategoryProducts directly, so the fragment transaction is issued during onCreate.
        val category = intent.getParcelableExtra<Category>("category")
        presenter.loadCategory(category)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showCategoryProducts(tags: List<Tag<out Parcelable>>) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // This needs the markers extra put by createStartIntent; if it is missing, the cast
        // throws.
        val markers = intent.getSerializableExtra("markers") as EventAttributes
        // replace swaps out whatever fragment viewRoot already holds.
        ft.replace(R.id.viewRoot, CatalogFragment.newInstance(0, tags, markers)).commit()
    }

    companion object {

        @JvmStatic
        fun createStartIntent(context: Context, category: Category, markers: EventAttributes): Intent {
            val intent = Intent(context, CategoryActivity::class.java)
            intent.putExtra("category", category)
            intent.putExtra("markers", markers)
            return intent
        }
    }
}
