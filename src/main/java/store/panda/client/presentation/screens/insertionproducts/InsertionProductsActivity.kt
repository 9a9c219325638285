/*
 * Screen listing the products of one insertion. The companion's start intent carries an
 * InsertionMetaData extra and logs an analytics event. onCreate reads that extra back, uses its
 * title on the toolbar, and adds a ProductsFragment on first creation only. The up button goes
 * through the presenter, which calls closeScreen to finish the activity.
 */
package store.panda.client.presentation.screens.insertionproducts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.MenuItem
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.domain.analytics.common.Parameter
import store.panda.client.data.model.InsertionMetaData
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.products.screen.ProductsFragment
import java.util.ArrayList
import javax.inject.Inject

/**
 * Written by createStartIntent and read in onCreate, so both must use this same key.
 */
private const val EXTRA_INSERTION_DATA = "insertionData"

class InsertionProductsActivity : BaseDaggerActivity(), InsertionProductsView {

    @BindView(R.id.rootView) lateinit var rootView: FrameLayout
    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar

    @Inject lateinit var presenter: InsertionProductsPresenter

    /**
     * Assigned in onCreate from the intent; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var insertionData: InsertionMetaData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insertion_products)
        // Injection must come before attachView, because presenter is a lateinit set here.
        activityComponent().inject(this)
        // Binding must come before setSupportActionBar, which reads the bound toolbar.
        ButterKnife.bind(this)
        presenter.attachView(this)
        insertionData = intent.getParcelableExtra(EXTRA_INSERTION_DATA)
        setSupportActionBar(toolbar)
        supportActionBar?.let { actionBar ->
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_blue_24_px)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.title = insertionData.title
        }
        // After recreation the fragment manager restores the existing fragment, so replacing again
        // would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.rootView, ProductsFragment.createForInsertion(insertionData))
                    .commit()
        }
    }

    override public fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val handled: Boolean
        // The home id is the up arrow; it is sent to the presenter rather than finishing directly.
        if (item != null && item.itemId == android.R.id.home) {
            presenter.onCloseRequested()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    override fun closeScreen() {
        finish()
    }

    companion object {

        // Building the start intent also reports the transition to analytics.
        @JvmStatic
        fun createStartIntent(context: Context, insertionData: InsertionMetaData): Intent {
            val intent = Intent(context, InsertionProductsActivity::class.java)
            // The cast picks the Parcelable overload of putExtra and fails at runtime if
            // InsertionMetaData is not Parcelable.
            intent.putExtra(EXTRA_INSERTION_DATA, insertionData as Parcelable)
            trackTransition(insertionData)
            return intent
        }

        private fun trackTransition(insertionData: InsertionMetaData) {
            val params = ArrayList<Parameter>()
            // TextUtils.isEmpty is true for null or "", so blank fields are left out; type "x"
            // with an empty id sends only type.
            if (!TextUtils.isEmpty(insertionData.type)) {
                params.add(Parameter("type", insertionData.type))
            }
            if (!TextUtils.isEmpty(insertionData.id)) {
                params.add(Parameter("insertion_id", insertionData.id))
            }
            Analytics.trackEventWithParams(AnalyticsAction.TRANSITION_TO_INSERTION_PRODUCTS, params)
        }
    }
}
