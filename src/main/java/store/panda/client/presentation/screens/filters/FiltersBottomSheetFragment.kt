/*
 * Shows a bottom sheet for editing catalog filters (price range, sorting, category and three
 * switches) and passes each user action to FiltersPresenter, which answers through the view
 * methods below. newInstance puts the current tags into the arguments, onViewCreated binds the
 * views and holders, and onActivityCreated injects and attaches the presenter, restores the tags,
 * wires the buttons and finally asks the presenter to load filters. The presenter then calls
 * bindFilters, which keeps the first snapshot as defaultEntity and holds filterParameters as the
 * live object that the switches and holders change. updateResetVisibility compares the live
 * parameters with the default, and updated tag lists go to the parent fragment through Callback.
 */
package store.panda.client.presentation.screens.filters

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.SwitchCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import javax.inject.Inject
import store.panda.client.R
import store.panda.client.data.model.Category
import store.panda.client.data.cart.CatalogTag
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.analytics.Analytics.AnalyticsAction
import store.panda.client.presentation.base.BaseBottomSheetFragment
import store.panda.client.presentation.base.BaseDaggerActivity
import store.panda.client.presentation.screens.catalog.CatalogState
import store.panda.client.presentation.screens.categories.CategoriesActivity
import store.panda.client.presentation.screens.filters.listener.CategoryClickListener
import store.panda.client.presentation.screens.filters.holder.CategoryViewHolder
import store.panda.client.presentation.screens.filters.holder.RangeFilterViewHolder
import store.panda.client.presentation.screens.filters.holder.SortingViewHolder
import store.panda.client.presentation.util.SnackbarHelper
import store.panda.client.presentation.views.ProgressButton

class FiltersBottomSheetFragment : BaseBottomSheetFragment(1.0),
        CategoryClickListener, FiltersListener, FiltersChangeListener {

    @BindView(R.id.viewProgress)
    lateinit var viewProgress: ProgressBar

    @BindView(R.id.nestedScrollView)
    lateinit var nestedScrollView: NestedScrollView

    @BindView(R.id.viewButtons)
    lateinit var viewButtons: View

    @BindView(R.id.viewClose)
    lateinit var viewClose: ImageView

    @BindView(R.id.buttonApply)
    lateinit var progressButton: ProgressButton

    @BindView(R.id.buttonReset)
    lateinit var buttonReset: Button

    @BindView(R.id.switchFastDelivery)
    lateinit var switchFastDelivery: SwitchCompat

    @BindView(R.id.switchHighRating)
    lateinit var switchHighRating: SwitchCompat

    @BindView(R.id.switchDiscountProducts)
    lateinit var switchDiscountProducts: SwitchCompat

    @Inject
    lateinit var presenter: FiltersPresenter

    private lateinit var unbinder: Unbinder

    private lateinit var rangeFilterViewHolder: RangeFilterViewHolder
    private lateinit var sortingViewHolder: SortingViewHolder
    private lateinit var categoryViewHolder: CategoryViewHolder

    /**
     * The live parameters edited in place by the switches and holders; apply, the range dialog and
     * updateResetVisibility all read it, so as a lateinit it throws if used before bindFilters has
     * run.
     */
    private lateinit var filterParameters: FilterParameters
    /**
     * A separate copy of the parameters from the load that asked to save a default; the reset
     * button and the reset check compare against it.
     */
    private lateinit var defaultEntity: FiltersEntity
    private val catalogTagHolder = CatalogState()

    /**
     * Null when there is no parent fragment, in which case forwarded updates are dropped; a parent
     * that does not implement Callback fails the cast in onActivityCreated.
     */
    private var callback: Callback? = null

    interface Callback {
        fun onFiltersUpdated(filtersAdapter: ArrayList<CatalogTag<out Parcelable>>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Unbinder is kept so the bindings can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view)
        rangeFilterViewHolder = RangeFilterViewHolder(view, this)
        sortingViewHolder = SortingViewHolder(view, this)
        categoryViewHolder = CategoryViewHolder(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseDaggerActivity).activityComponent().inject(this)
        callback = parentFragment as Callback?
        presenter.attachView(this)
        // The tags come from the bundle written by newInstance; the presenter uses this holder for
        // loading, applying and category changes.
        catalogTagHolder.setTags(arguments?.getParcelableArrayList<CatalogTag<Parcelable>>(KEY_CATALOG_TAGS))

        progressButton.setOnButtonClickListener(View.OnClickListener { presenter.applyFilters(filterParameters, catalogTagHolder) })
        viewClose.setOnClickListener(View.OnClickListener { presenter.onCloseFilters() })
        buttonReset.setOnClickListener { presenter.onFiltersReset(defaultEntity) }

        // Keeps the content above the bottom buttons once their height is known
        viewButtons.post { nestedScrollView.setPadding(nestedScrollView.paddingLeft, nestedScrollView.paddingTop,
                nestedScrollView.paddingRight, nestedScrollView.paddingBottom + viewButtons.height) }

        tintSwitch(switchHighRating)
        tintSwitch(switchFastDelivery)
        tintSwitch(switchDiscountProducts)

        // Called last so that bindFilters, which the presenter calls back, finds bound views and
        // an attached presenter.
        presenter.loadFilters(catalogTagHolder)
    }

    private fun tintSwitch(switch: SwitchCompat) {
        // ColorStateList takes the first matching state set, so the negated state_checked entry
        // covers unchecked: unchecked maps to gray74 and checked maps to tangerine, and the track
        // uses the matching transparent colours.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        DrawableCompat.setTintList(DrawableCompat.wrap(switch.thumbDrawable), ColorStateList(states,
                intArrayOf(resources.getColor(R.color.gray74), resources.getColor(R.color.tangerine))))
        DrawableCompat.setTintList(DrawableCompat.wrap(switch.trackDrawable), ColorStateList(states, intArrayOf(
                resources.getColor(R.color.gray74_transparent),
                resources.getColor(R.color.pastel_orange_transparent))))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that were cancelled, came from another request or carry no data are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CATEGORY_FILTER && data != null) {
            val category = data.getParcelableExtra<Category>("ru.cynetro.jin.EXTRA.category")
            if (category != null) {
                presenter.applyCategoryFilter(category, catalogTagHolder)
            }
        }
    }

    override fun onDestroyView() {
        // The presenter is released before the views are unbound.
        presenter.onDestroy()
        unbinder.unbind()

        super.onDestroyView()
    }

    override fun onFiltersUpdated(filtersAdapter: ArrayList<CatalogTag<out Parcelable>>) {
        // Pushes the updated tag list on to the parent fragment.
        callback?.onFiltersUpdated(filtersAdapter)
    }

    override fun bindFilters(data: FiltersEntity, saveDefault: Boolean) {
        if (saveDefault) {
            // The nested parameters are copied as well, because the switch listeners below change
            // the live object in place, and a shared reference would change the default with it.
            defaultEntity = data.copy(filterParameters = data.filterParameters.copy())
        }

        // The holder takes the tags from the loaded data, so later apply and category calls start
        // from them.
        catalogTagHolder.setTags(data.tags)

        val params = data.filterParameters
        val priceFilter = params.priceFilter
        val priceFrom = params.currentPriceFrom

        rangeFilterViewHolder.bind(priceFilter, priceFrom,
                params.currentPriceTo, data.currency, params)

        sortingViewHolder.selectSort(params.sort, params)

        data.category?.let { categoryViewHolder.bind(it, this) }

        switchFastDelivery.isChecked = params.isFastDelivery
        switchHighRating.isChecked = params.isHighRating
        switchDiscountProducts.isChecked = params.hasDiscount
        // Each listener writes into params, the same object stored in filterParameters, and then
        // checks the reset state again.
        switchFastDelivery.setOnCheckedChangeListener { _, value ->
            params.isFastDelivery = value
            updateResetVisibility()
        }
        switchHighRating.setOnCheckedChangeListener { _, value ->
            params.isHighRating = value
            updateResetVisibility()
        }
        switchDiscountProducts.setOnCheckedChangeListener { _, value ->
            params.hasDiscount = value
            updateResetVisibility()
        }

        // Stored after the listeners are set but before updateResetVisibility, which reads this
        // field.
        filterParameters = params

        updateResetVisibility()
    }

    override fun showRangeError() {
        // After the wrong-range alert is confirmed, the presenter rebuilds the tags from the
        // current parameters.
        AlertDialog.Builder(context)
                .setMessage(R.string.filters_range_alert_wrong_range)
                .setPositiveButton(R.string.dialog_action_ok) { _, _ ->
                    presenter.updateFilterTags(filterParameters, catalogTagHolder)
                }
                .create()
                .show()
    }

    override fun onCategorySelected(category: Category) {
        presenter.onCategorySelected(category)
    }

    override fun openCategories(category: Category, needCategoryTree: Boolean, addAllProducts: Boolean) {
        // The chosen category comes back through onActivityResult under REQUEST_CATEGORY_FILTER.
        startActivityForResult(
                CategoriesActivity.createStartIntent(context, false, needCategoryTree, addAllProducts),
                REQUEST_CATEGORY_FILTER
        )
    }

    override fun dismissView() = dismiss()

    override fun setApplyButtonText() {
        progressButton.showLabel(getString(R.string.common_action_apply).toUpperCase())
    }

    override fun showProgress() {
        // INVISIBLE instead of GONE keeps the content's space in the layout while loading.
        viewProgress.visibility = View.VISIBLE
        nestedScrollView.visibility = View.INVISIBLE
        viewButtons.visibility = View.INVISIBLE
    }

    override fun hideProgress() {
        viewProgress.visibility = View.GONE
        nestedScrollView.visibility = View.VISIBLE
        viewButtons.visibility = View.VISIBLE
    }

    override fun showError() {
        // Only the spinner is hidden; the content and buttons keep their current visibility.
        viewProgress.visibility = View.GONE
        SnackbarHelper.showError(nestedScrollView, getString(R.string.error_view_message))
    }

    override fun showResetButton() {
        buttonReset.visibility = View.VISIBLE
    }

    override fun hideResetButton() {
        buttonReset.visibility = View.GONE
    }

    override fun stopProgressButton() {
        progressButton.showLabel(getString(R.string.common_action_apply).toUpperCase())
    }

    override fun updateResetVisibility() {
        // Passes whether the live parameters differ from the default; for example, right after
        // loading they are equal and false is sent, and turning fast delivery on sends true.
        presenter.showProgressDebounced(filterParameters != defaultEntity.filterParameters)
    }

    companion object {

        /**
         * Bundle key under which newInstance stores the tags and onActivityCreated reads them.
         */
        private const val KEY_CATALOG_TAGS = "catalog tags"

        /**
         * Request code that ties the categories screen's result to this fragment in
         * onActivityResult.
         */
        private const val REQUEST_CATEGORY_FILTER = 968

        @JvmStatic
        fun newInstance(catalogTags: ArrayList<CatalogTag<out Parcelable>>): FiltersBottomSheetFragment {
            val fragment = FiltersBottomSheetFragment()

            // The transition is tracked each time an instance is created, whether or not it is
            // shown.
            Analytics.trackWithParams(AnalyticsAction.TRANSITION_TO_FILTER)

            val args = Bundle()
            args.putParcelableArrayList(KEY_CATALOG_TAGS, catalogTags)
            fragment.arguments = args

            return fragment
        }
    }
}
