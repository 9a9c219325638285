package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.data.model.CountRecord
import store.panda.client.data.model.PromoBanner
import store.panda.client.data.remote.response.SearchDashboardInfo
import store.panda.client.domain.usecase.CategoryRepository
import store.panda.client.domain.usecase.HomePromoInteractor
import java.util.Date

/**
 * What the main page shows and how often: the top categories, the promo banners, and the stored
 * view counts that cap how often each banner is shown.
 */
class FrequencyStore(private val categoryRepository: CategoryRepository,
                     private val homePromoInteractor: HomePromoInteractor) {

    fun getCategories(): Observable<SearchDashboardInfo> = categoryRepository.loadTopCategories(false)

    fun getPromoBanners(): Observable<List<PromoBanner>> = homePromoInteractor.promos

    fun getRecord(id: String): CountRecord? = homePromoInteractor.getSavedPromo(id)

    fun saveRecord(record: CountRecord) {
        homePromoInteractor.savePromo(record)
    }

    /**
     * Drops the view counts last updated before the given date.
     */
    fun deleteOlderThan(date: Date) {
        homePromoInteractor.deletePromosOlderThan(date)
    }
}
