/*
 * Shows a sectioned list of calling codes, lets the user narrow it by typing a country name, and
 * returns the picked entry to the caller as an activity result. onCreate binds views, injects and
 * attaches the presenter, builds the adapter with click forwarding, and then asks the presenter to
 * load. The presenter answers through the CountriesView methods below, which switch the
 * ViewFlipper between its loading, list and error children and feed sections to the adapter.
 * Search text goes to the presenter together with the adapter's current sections. A click also
 * goes through the presenter, which calls back selectCallingCode to set the result and finish.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.widget.ViewFlipper
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.CountryCode as CallingCode
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.product.CallingCodeSection
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter.CallingCodeAdapter
import store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter.OnCallingCodeClickListener

class CountriesActivity : BaseDaggerActivity(), CountriesView {

    companion object {

        /**
         * These are ViewFlipper child indexes, so they have to follow the order of the children in
         * activity_calling_codes.
         */
        private const val VIEW_LOADING = 0
        private const val VIEW_PRODUCTS = 1
        private const val VIEW_ERROR = 2

        private val ARG_TITLE = "title"
        private val ARG_SHOW_CODES = "show_codes"

        const val REQ_SELECT_CALLING_CODE = 11

        /**
         * Result extra keys that selectCallingCode writes: the code goes under EXTRA_CALLING_CODE
         * and the country under EXTRA_COUNTRY.
         */
        const val EXTRA_CALLING_CODE = "extra_country_code"
        const val EXTRA_COUNTRY = "extra_country"

        @JvmOverloads
        fun createIntent(context: Context, title: String = context.getString(R.string.phone_formatter_navigationItem_title), showCodes: Boolean = true): Intent {
            val intent = Intent(context, CountriesActivity::class.java)
            intent.putExtra(ARG_SHOW_CODES, showCodes)
            intent.putExtra(ARG_TITLE, title)
            return intent
        }
    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.viewFlipper)
    lateinit var viewFlipper: ViewFlipper

    @BindView(R.id.recyclerViewCallingCodes)
    lateinit var recyclerViewCallingCodes: RecyclerView

    @Inject
    lateinit var countriesPresenter: CountriesPresenter

    /**
     * Stays null until onCreateOptionsMenu finds the search item.
     */
    private var searchView: SearchView? = null
    private lateinit var callingCodesAdapter: CallingCodeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calling_codes)

        ButterKnife.bind(this)
        activityComponent().inject(this)
        // The view has to be attached before loadCountries runs at the end of onCreate, because
        // the presenter calls view().showLoading() straight away.
        countriesPresenter.attachView(this)

        val title = intent.getStringExtra(ARG_TITLE)
        val showCodes = intent.getBooleanExtra(ARG_SHOW_CODES, true)

        toolbar.title = title
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.black))

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        callingCodesAdapter = CallingCodeAdapter(showCodes)
        // Clicks are not handled here; they go to the presenter, which calls back
        // selectCallingCode.
        callingCodesAdapter.setOnItemClickListener(object : OnCallingCodeClickListener {
            override fun onCallingCodeClick(callingCode: CallingCode) {
                countriesPresenter.selectCallingCode(callingCode)
            }

        })
        val dividerItemDecoration = DividerItemDecoration(recyclerViewCallingCodes.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(recyclerViewCallingCodes.context, R.drawable.divider_white_three)!!)
        }
        recyclerViewCallingCodes.addItemDecoration(dividerItemDecoration)
        recyclerViewCallingCodes.adapter = callingCodesAdapter
        recyclerViewCallingCodes.setHasFixedSize(true)
        recyclerViewCallingCodes.layoutManager = LinearLayoutManager(recyclerViewCallingCodes.context)

        countriesPresenter.loadCountries()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        // If no search item is found, no query listener is set, so the list can't be filtered.
        val searchItem = toolbar.menu.findItem(R.id.action_search)
        if (searchItem != null) {
            val searchView = searchItem.actionView as SearchView

            searchView.queryHint = getString(R.string.phone_formatter_search_bar_title)
            // Without this cap the expanded search field would not stretch across the toolbar.
            searchView.maxWidth = Integer.MAX_VALUE
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Submit and text change do the same thing: whatever the adapter holds as
                    // sections at that moment is the base for the filter. Returning false leaves
                    // the SearchView's default handling in place.
                    countriesPresenter.filterCallingCodes(callingCodesAdapter.sections, query)
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    countriesPresenter.filterCallingCodes(callingCodesAdapter.sections, newText)
                    return false
                }
            })
            this.searchView = searchView
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Going up finishes without calling setResult, so the caller receives the default
            // canceled result.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        // Pairs with attachView in onCreate and runs before the activity's own teardown.
        countriesPresenter.detachView()
        super.onDestroy()
    }

    override fun showLoading() {
        // displayedChild is only reassigned when another child is showing, and the same check is
        // repeated in the other state methods.
        if (viewFlipper.displayedChild != VIEW_LOADING) {
            viewFlipper.displayedChild = VIEW_LOADING
        }
    }

    override fun showCallingCodes(callingCodeSections: List<CallingCodeSection>) {
        if (viewFlipper.displayedChild != VIEW_PRODUCTS) {
            viewFlipper.displayedChild = VIEW_PRODUCTS
        }
        // The first load replaces the adapter's sections wholesale. Filter results instead go
        // through updateSections in updateCallingCodes.
        callingCodesAdapter.sections = callingCodeSections
    }

    override fun updateCallingCodes(callingCodeList: List<CallingCodeSection>) {
        if (viewFlipper.displayedChild != VIEW_PRODUCTS) {
            viewFlipper.displayedChild = VIEW_PRODUCTS
        }
        callingCodesAdapter.updateSections(callingCodeList)
    }

    /**
     * Only the flipper changes; the adapter keeps whatever sections it had.
     */
    override fun setEmptyViewForLoadError(throwable: Throwable) {
        if (viewFlipper.displayedChild != VIEW_ERROR) {
            viewFlipper.displayedChild = VIEW_ERROR
        }
    }

    override fun scrollToTop() {
        recyclerViewCallingCodes.scrollToPosition(0)
    }

    override fun selectCallingCode(callingCode: CallingCode) {
        val intent = Intent()
        intent.putExtra(EXTRA_CALLING_CODE, callingCode.code)
        intent.putExtra(EXTRA_COUNTRY, callingCode.country)
        // For example, picking an entry with code "+49" puts "+49" and its country into the
        // intent, returns RESULT_OK, and closes the screen.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
