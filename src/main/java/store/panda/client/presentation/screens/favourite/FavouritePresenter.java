/*
 * Loads the favourites summary and tells the view which state to show: two one-item requests are
 * zipped into a ProductsAndShops, and their totals choose between the empty state and one of three
 * tab layouts, with a failure leading to the error state. A load starts either from the view
 * directly or from a refresh request observed while subscribed. The data subscription ends when
 * the view detaches; the refresh subscription ends through unsubscribeFromRefresh.
 */
package store.panda.client.presentation.screens.favourite;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.ProductsAndShops;
import store.panda.client.data.remote.params.BonusHistoryRequest;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.RefreshRequester;
import store.panda.client.presentation.util.SubscriptionUtils;

public class FavouritePresenter extends BasePresenter<FavouriteView> {

    private Subscription refreshSubscription;
    private Subscription dataSubscription;

    private final ProductRepository productRepository;
    private final RefreshRequester refreshRequester;

    public FavouritePresenter(ProductRepository productRepository, RefreshRequester refreshRequester) {
        this.productRepository = productRepository;
        this.refreshRequester = refreshRequester;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(dataSubscription);
    }

    public void subscribeToRefresh() {
        // Only the first refresh request is taken, so each subscription serves at most one refresh
        // and the fragment subscribes again on each resume; if the stream ends with no value,
        // first() signals an error, which is only logged.
        refreshSubscription = refreshRequester.getRefreshRequests()
                .first()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshIfNeeded, timber.log.Timber::e);
    }

    private void refreshIfNeeded(Boolean shouldRefresh) {
        if (shouldRefresh) {
            loadFavourites();
        }
    }

    public void unsubscribeFromRefresh() {
        SubscriptionUtils.unsubscribeSafely(refreshSubscription);
    }

    public void loadFavourites() {
        checkViewAttached();

        // The loading state is shown and any earlier load cancelled, so a stale result cannot
        // replace a newer one. A pending refresh request is served by this load, so it is dropped.
        getView().showLoading();
        SubscriptionUtils.unsubscribeSafely(dataSubscription);
        refreshRequester.cancelRefresh();

        // Both requests ask for at most one item from offset 0, since only their totals are read;
        // zip emits once both respond, with the first result as the products data and the second
        // as the shops data, and a failure of either goes to onError.
        dataSubscription = Observable.zip(productRepository.updateProduct(new CatalogQueryParams()
                .offset(0)
                .limit(1)), productRepository.submitRequest(new BonusHistoryRequest()
                .offset(0)
                .limit(1)), (productsData, shopsData) -> new ProductsAndShops(productsData, shopsData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProductsAndShops>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        ErrorParser.parseError(error);
                        getView().showError();
                        getView().hideTabLayout();
                    }

                    @Override
                    public void onNext(ProductsAndShops productsAndShops) {
                        int productsTotal = productsAndShops.getProductsData().getTotal();
                        int shopsTotal = productsAndShops.getShopsData().getTotal();
                        // Example: 3 products and 0 shops gives tab type 0; 0 products and 5 shops
                        // gives 1; both positive gives 2; both zero shows the empty state.
                        if (productsTotal == 0 && shopsTotal == 0) {
                            getView().showEmpty();
                        } else if (productsTotal > 0 && shopsTotal > 0) {
                            getView().showTabs(0x2, productsAndShops);
                        } else if (productsTotal > 0 && shopsTotal == 0) {
                            getView().showTabs(0, productsAndShops);
                        } else if (shopsTotal >0 && productsTotal == 0) {
                            getView().showTabs(1, productsAndShops);
                        }
                        // The tab strip is shown only in the two-page case; every other outcome
                        // hides it.
                        if (productsTotal > 0 && shopsTotal > 0) {
                            getView().showTabLayout();
                        } else {
                            getView().hideTabLayout();
                        }
                    }

                });
    }
}
