/*
 * Loads the favourite shops page by page and removes shops from favourites, reporting to an
 * attached FavouriteShopsView. Each operation runs on the io scheduler and delivers on the main
 * thread. One subscription is kept per kind; starting a new one cancels the previous, and both are
 * cancelled when the view detaches. A load without an offset first clears the list and shows the
 * loading screen; each result adds its shops and a paging result, and a failure shows the empty
 * screen. A removal marks the row busy, then either drops the row on success or shows the error
 * and frees the row on failure.
 */
package store.panda.client.presentation.screens.favourite.favouriteshops;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.Shop;
import store.panda.client.data.remote.params.BonusHistoryRequest;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.data.remote.response.ShopPage;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.delegates.paging.PagingRequest;
import store.panda.client.presentation.delegates.paging.PagingResult;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class FavouriteShopsPresenter extends BasePresenter<FavouriteShopsView> {

    private final ProductRepository interactor;
    /**
     * Only the latest list request is kept; starting a new page cancels one still running.
     */
    private Subscription listSubscription;
    private Subscription removeSubscription;

    public FavouriteShopsPresenter(ProductRepository interactor) {
        this.interactor = interactor;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(listSubscription);
        SubscriptionUtils.unsubscribeSafely(removeSubscription);
    }

    public void refresh() {
        loadShops(new PagingRequest());
    }

    public void loadShops(PagingRequest request) {
        checkViewAttached();
        // A request without an offset is a fresh start, as from refresh, so old rows are cleared
        // before the new page arrives; later pages are appended.
        if (!request.hasOffset()) {
            getView().clearShops();
            getView().showLoading();
        }
        SubscriptionUtils.unsubscribeSafely(listSubscription);
        // Requests pages of 50 starting at the request's offset. For example, offset 50 asks for
        // items 50 to 99.
        listSubscription = interactor.submitRequest(new BonusHistoryRequest()
                .limit(50)
                .offset(request.getOffset()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorParser.parseError(e);
                        // Any load failure switches to the empty screen; the parsed error is not
                        // shown.
                        getView().showEmpty();
                    }

                    @Override
                    public void onNext(Object o) {
                        onShopsLoaded((ShopPage) o);
                    }

                    public void onShopsLoaded(ShopPage shopPage) {
                        getView().showShops(shopPage.getShops());
                        // The page's offset and total go through the view to the adapter's paging
                        // state.
                        getView().showPaging(new PagingResult(shopPage.getOffset(), shopPage.getTotal()));
                    }
                });
    }

    public void removeShop(final Shop shop, final int position, boolean isFavorite) {
        checkViewAttached();
        // Only one removal is tracked at a time; an earlier one still running is cancelled.
        SubscriptionUtils.unsubscribeSafely(removeSubscription);
        // The spinner is shown before the request starts, so the row's button cannot be tapped
        // again meanwhile.
        getView().showItemLoading(position);
        // The two null arguments are passed as they are.
        removeSubscription = interactor.setShopFavourite(shop.getId(), isFavorite, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showMessage(ErrorParser.parseError(e).getError());
                        // On failure the row keeps its shop and gets its remove button back.
                        getView().hideItemLoading(position);
                    }

                    @Override
                    public void onNext(Object o) {
                        onShopRemoved((EmptyAck) o);
                    }

                    public void onShopRemoved(EmptyAck ack) {
                        // Clears the busy mark and then removes the row, using the position
                        // captured when the removal was requested.
                        getView().hideItemLoading(position);
                        getView().removeItem(position);
                    }
                });
    }

}
