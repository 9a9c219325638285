/*
 * Drives the filters screen. It loads the available filters for the current catalog tags and hands
 * the mapped result to the view. It also turns the user's FilterParameters into tags in the shared
 * CatalogState, which each method changes in place. initCatalogFilters and applyCategoryFilter end
 * in loadFilters, while applyFilters and updateFilterTags end in refreshFilterTags, which fills
 * fixed tag slots and shows the list. The subscription field holds the latest debounced progress
 * subscription; each new call cancels the previous one, and onDestroy cancels the last.
 */
package store.panda.client.presentation.screens.filters

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcelable
import rx.Observable
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import java.util.concurrent.TimeUnit
import store.panda.client.data.model.BooleanFilter
import store.panda.client.data.model.Category
import store.panda.client.data.cart.CatalogTag
import store.panda.client.data.model.PriceFilter
import store.panda.client.data.remote.params.CatalogQueryParams as CatalogTagsRequest
import store.panda.client.domain.analytics.Analytics
import store.panda.client.domain.interactor.FiltersProvider
import store.panda.client.domain.interactor.TagsProvider
import store.panda.client.domain.mapper.FilterScreenMapper
import store.panda.client.presentation.base.BasePresenter
import store.panda.client.presentation.screens.catalog.CatalogState
import store.panda.client.presentation.util.SubscriptionUtils

@SuppressLint("StaticFieldLeak")
class FiltersPresenter(
    private val filtersProvider: FiltersProvider,
    private val tagsProvider: TagsProvider,
    private val mapper: FilterScreenMapper,
    private val context: Context
) : BasePresenter<FiltersListener>() {

    private var subscription: Subscription? = null

    /**
     * Makes sure a category tag exists before the first load, which runs with categoryChanged
     * false, so showFilters gets true as its second flag.
     */
    fun initCatalogFilters(catalogTags: CatalogState) {
        getView().showProgress()
        val category = Category.createAllCategoriesCategory(context)
        addCategoryTag(catalogTags, category)
        loadFilters(catalogTags, false)
    }

    /**
     * With no category tag, an all-categories tag is added. A category tag whose Category id is
     * "best" or "points" is replaced by the all-categories tag. Any other id, or content that is
     * not a Category, leaves the tag as it is.
     */
    private fun addCategoryTag(catalogTags: CatalogState, category: Category) {
        val categoryTag = catalogTags.categoryTag
        if (categoryTag != null) {
            val catalogCategory = categoryTag.content as? Category
            when (catalogCategory?.id) {
                "best", "points" -> catalogTags.setTag(CatalogTag.createCategoryAllTag(category))
            }
        } else {
            catalogTags.setTag(tagsProvider.createCategoryTag(category))
        }
    }

    /**
     * The request is built from the tags currently in catalogTags, and the mapper gets that same
     * catalogTags along with the response's filters. Tags changed before this call therefore shape
     * both the request and the mapped result.
     */
    private fun loadFilters(catalogTags: CatalogState, categoryChanged: Boolean) {
        getView().showProgress()
        // Errors are logged by LoadErrorAction, then the view hides the progress and shows them.
        subscribe(filtersProvider.getFilters(CatalogTagsRequest().catalogTags(catalogTags.items))
                .d { mapper.map(FiltersRawData(it.allFilters, catalogTags)) },
                Action1 {
                    getView().showFilters(it, categoryChanged.not())
                    getView().hideProgress()
                    getView().onFiltersLoaded()
                },
                Action1 {
                    LoadErrorAction.call(it)
                    getView().showError()
                })
    }

    fun showProgressDebounced(show: Boolean) {
        getView().onFiltersChanging()
        // Cancelling first means only the latest call's completion action can still update the
        // reset button and hide the progress.
        SubscriptionUtils.unsubscribe(subscription)
        subscription = subscribe(Observable.b().c(500, TimeUnit.MILLISECONDS),
                NoOpAction,
                DebounceErrorAction,
                Action0 {
                    if (show) {
                        getView().showResetButton()
                    } else {
                        getView().hideResetButton()
                    }
                    getView().hideProgress()
                })
    }

    /**
     * Without a priceFilter both prices stay -1 and the range counts as valid, so
     * updateCurrentPrices changes nothing. For example, with bounds of 100 to 900, a chosen lower
     * price of 50 fails the check: the price error is shown and the screen stays open.
     */
    fun applyFilters(filtersAdapter: FilterParameters, catalogTags: CatalogState) {
        var currentPriceFrom = -1f
        var currentPriceTo = -1f
        var priceRangeValid = true
        val priceFilter = filtersAdapter.priceFilter
        if (priceFilter != null) { //не пустое ли значение
            currentPriceTo = filtersAdapter.currentPriceTo
            currentPriceFrom = filtersAdapter.currentPriceFrom
            priceRangeValid = isPriceRangeValid(priceFilter, currentPriceFrom, currentPriceTo)
        }
        if (priceRangeValid) { //проверка корректного диапазона цен
            with(catalogTags) {
                // Slot 6 is cleared before the tags are rebuilt from filtersAdapter, and the
                // filters close only after the new tags have been shown.
                removeTag(6)
                filtersAdapter.updateCurrentPrices(currentPriceFrom, currentPriceTo)
                refreshFilterTags(filtersAdapter, catalogTags)
            }
            getView().closeFilters()
        } else {
            getView().showPriceRangeError()
        }
    }

    // Each kind of tag has a fixed slot; the slot of an unset filter is cleared
    private fun fillFilterTags(filtersAdapter: FilterParameters, catalogTags: CatalogState) {
        // Only the four listed sort strings set a sort tag; any other value clears slot 15.
        when (filtersAdapter.sort) {
            "price_acs" -> catalogTags.setTag(tagsProvider.createPriceSortTag(true))
            "price_desc" -> catalogTags.setTag(tagsProvider.createPriceSortTag(false))
            "orders_desc" -> catalogTags.setTag(tagsProvider.createPopularitySortTag())
            "pandao_discount_desc" -> catalogTags.setTag(tagsProvider.createDiscountSortTag())
            else -> catalogTags.removeTag(15)
        }
        val currentPriceFromChanged = filtersAdapter.isPriceFromChanged()
        val currentPriceToChanged = filtersAdapter.isPriceToChanged()

        // The four branches cover every combination of the two price flags, so each price slot is
        // either set from the current price or cleared.
        when {
            currentPriceFromChanged && currentPriceToChanged -> {
                catalogTags.setTag(tagsProvider.createPriceFromTag(filtersAdapter.getPriceFromFilter()))
                catalogTags.setTag(tagsProvider.createPriceToTag(filtersAdapter.getPriceToFilter()))
            }
            currentPriceFromChanged -> {
                catalogTags.setTag(tagsProvider.createPriceFromTag(filtersAdapter.getPriceFromFilter()))
                catalogTags.removeTag(17)
            }
            currentPriceToChanged -> {
                catalogTags.setTag(tagsProvider.createPriceToTag(filtersAdapter.getPriceToFilter()))
                catalogTags.removeTag(16)
            }
            else -> {
                catalogTags.removeTag(16)
                catalogTags.removeTag(17)
            }
        }

        if (filtersAdapter.fastDelivery) {
            catalogTags.setTag(tagsProvider.createFastDeliveryTag())
        } else {
            catalogTags.removeTag(19)
        }

        if (filtersAdapter.highRating) {
            catalogTags.setTag(tagsProvider.createHighRatingTag())
        } else {
            catalogTags.removeTag(20)
        }

        if (filtersAdapter.hasDiscount) {
            catalogTags.setTag(tagsProvider.createDiscountTag())
        } else {
            catalogTags.removeTag(21)
        }

        val appliedFilters = filtersAdapter.appliedFilters
        val filterTags = ArrayList<CatalogTag<out Parcelable>>()
        // Each value of each filter code becomes its own tag, so a code with two applied values
        // gives two tags, all passed in one setFilterTags call. With none, slot 18 is cleared
        // through removeTags.
        for ((filterCode, filterValues) in appliedFilters.getAppliedFilters()) {
            for (value in filterValues) {
                filterTags.add(CatalogTag.createFilterTag(BooleanFilter(value, filterCode, appliedFilters.getFilterName(filterCode, value))))
            }
        }
        if (filterTags.isNotEmpty()) {
            catalogTags.setFilterTags(filterTags)
        } else {
            catalogTags.removeTags(18)
        }
    }

    private fun refreshFilterTags(filtersAdapter: FilterParameters, catalogTags: CatalogState) {
        fillFilterTags(filtersAdapter, catalogTags)
        val tags = catalogTags.items
        getView().showTags(tags)
    }

    /**
     * This public entry rebuilds and shows the tags without the price check and the slot 6 removal
     * that applyFilters performs.
     */
    fun updateFilterTags(filtersAdapter: FilterParameters, catalogTags: CatalogState) {
        refreshFilterTags(filtersAdapter, catalogTags)
    }

    /**
     * A value of -1 means no price was set, so that side skips its checks. For example, a range of
     * 300 to 200 fails the order check. A range of -1 to 950 with an upper bound of 900 fails the
     * last check.
     */
    private fun isPriceRangeValid(priceFilter: PriceFilter, currentPriceFrom: Float, currentPriceTo: Float): Boolean {
        if (currentPriceTo > -1 && currentPriceFrom > -1 && (currentPriceFrom > currentPriceTo || currentPriceTo < currentPriceFrom)) {
            getView().showPriceRangeError()
            return false
        }
        if (currentPriceFrom > -1 && currentPriceFrom < priceFilter.priceFrom.price) return false
        if (currentPriceTo > -1 && currentPriceTo > priceFilter.priceTo.price) return false
        return true
    }

    /**
     * Sets the new category tag and clears slots 6, 16, 17 and 18 before reloading, so those tags
     * are left out of the request. loadFilters then runs with categoryChanged true.
     */
    fun applyCategoryFilter(category: Category, catalogTags: CatalogState) {
        catalogTags.removeTag(6)
        catalogTags.setTag(tagsProvider.createCategoryTag(category))
        catalogTags.removeTag(16)
        catalogTags.removeTag(17)
        catalogTags.removeTags(18)
        loadFilters(catalogTags, true)
    }

    fun onCategorySelected(category: Category) {
        // Only a category with id "best" gives true, and that value is passed as both flags.
        val changed = "best" == category.id
        getView().showCategory(category, changed, changed)
    }

    fun onFiltersReset(defaultFilters: FiltersEntity) {
        Analytics.trackWithParams(Analytics.AnalyticsAction.ACTION_RESET_FILTERS)
        getView().showFilters(defaultFilters, true)
        getView().hideResetButton()
    }

    fun onCloseFilters() {
        getView().closeFilters()
    }

    /**
     * Cancels the debounced subscription held in the field.
     */
    override fun onDestroy() {
        SubscriptionUtils.unsubscribe(subscription)
    }
}
