package store.panda.client.presentation.screens.products.screen;

import java.util.List;

import store.panda.client.data.model.Description;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.InsertionMetaData;
import store.panda.client.data.model.Landing;
import store.panda.client.data.model.Review;
import store.panda.client.data.model.Shop;
import store.panda.client.data.model.Tag;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.presentation.delegates.paging.PagingResult;

/**
 * View contract driven by ProductsPresenter. Page results from product loads are delivered on the
 * main thread.
 */
public interface ProductsView extends store.panda.client.presentation.screens.products.base.ProductsView {

    /**
     * Called once per loaded page. The list may be empty.
     */
    void showProducts(List<Insertion<? extends Object>> list, EventAttributes eventAttributes);

    void showProduct(Review item);

    void showShop(Shop shop, EventAttributes eventAttributes);

    void showReportView(Review review);

    void showFilterView(Landing landing);

    void showCategoryView(InsertionMetaData insertionMetaData);

    void showBannerView(Description description);

    /**
     * The presenter passes true when a logged-out user likes a review and false when a logged-out
     * user tries to report one.
     */
    void setRefreshing(boolean isRefreshing);

    void showPromoTags(List<Tag> tags);

    void showPagination(PagingResult pagingResult);

    void showReportedMessage();

    void showTagList(List<String> tagList, int position);

    void showSortOptions();

    void hideSortOptions();

    void showRetry();

    void showEmptyState();

    void showLoading();

    void hideLoading();

    void hideError();

    void hideRefresh();

}
