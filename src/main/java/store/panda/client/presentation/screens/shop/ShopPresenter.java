/*
 * Drives the shop screen: it loads a shop through ShopUseCase, changes its favourite state through
 * ProductRepository, and sends analytics events. Both requests run on the io scheduler and deliver
 * to the main thread. Results go to ShopView in a fixed order. Each request kind keeps one
 * Subscription that is cancelled before a new request of that kind and when the view detaches, so
 * late results don't reach a view that has gone. Favourite changes update the view before the
 * request and then report success or failure back to it.
 */
package store.panda.client.presentation.screens.shop;

import android.text.TextUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

import store.panda.client.data.model.Shop;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.domain.usecase.ShopUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class ShopPresenter extends BasePresenter<ShopView> {

    private final ShopUseCase shopUseCase;
    private final ProductRepository favouriteUseCase;
    /**
     * At most one shop load is in flight; a retry cancels the previous load.
     */
    private Subscription loadSubscription;
    /**
     * At most one favourite request is in flight; a quick second tap cancels the first request,
     * though its icon change stays.
     */
    private Subscription favouriteSubscription;

    public ShopPresenter(final ProductRepository productsFavouriteUseCase,
                         final ShopUseCase shopUseCase) {
        this.favouriteUseCase = productsFavouriteUseCase;
        this.shopUseCase = shopUseCase;
    }

    @Override
    protected void onViewDetached() {
        // Cancels both requests so their callbacks never call getView after the view is detached.
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        SubscriptionUtils.unsubscribeSafely(favouriteSubscription);
    }

    public void loadShop(final String shopId, final EventAttributes markers) {
        checkViewAttached();
        // Progress is shown, and the earlier load cancelled, before subscribing, so a retry never
        // shows data from an older request.
        getView().showProgressView();
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        loadSubscription = shopUseCase.loadShop(shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Shop>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable error) {
                        checkViewAttached();
                        timber.log.Timber.e(error);
                        getView().showErrorView();
                    }

                    @Override
                    public void onNext(final Shop shop) {
                        onShopLoaded(shop);
                    }

                    private void onShopLoaded(final Shop shop) {
                        checkViewAttached();
                        trackShopOpen(shop, markers);

                        // setShopToInterface must run before setFavorite or setUnfavorite so the
                        // activity already holds the shop whose flag they update. showDataView
                        // runs last and reveals the menu items.
                        getView().setShopToInterface(shop);

                        if (shop.isFavourite()
                            ) {
                            getView().setFavorite();
                        } else {
                            // On load the non-favourite icon is always the white expanded variant;
                            // renderToolbar swaps it when the bar collapses.
                            getView().setUnfavorite();
                        }
                        getView().showDataView();
                    }

                });
    }

    private void trackShopOpen(Shop shop, EventAttributes markers) {
        // source and category_id are added only when non-empty, type=verified only for verified
        // shops, and merchant_id always. The same event is then also tracked once without
        // parameters.
        ArrayList<Parameter> params = new ArrayList<>();

        if (markers != null) {
            if (!TextUtils.isEmpty(markers.getSource()))
                params.add(new Parameter("source", markers.getSource()));
            if (!TextUtils.isEmpty(markers.getId()))
                params.add(new Parameter("category_id", markers.getId()));
        }
        if (shop.isShopVerified())
            params.add(new Parameter("type", "verified"));

        params.add(new Parameter("merchant_id", shop.getId()));
        Analytics.trackEventWithParams(Analytics.AnalyticsAction.TRANSITION_TO_SHOP, params);
        Analytics.trackEvent(Analytics.AnalyticsAction.TRANSITION_TO_SHOP);
    }

    /**
     * Applies the new icon before the request, and the shop id is sent as productId. For example,
     * a favourite shop on an expanded toolbar gets the white outline icon and a request with
     * false; a non-favourite shop gets the filled icon and a request with true.
     */
    public void toggleFavourite(final boolean isFavourite, final boolean isCollapsed, final String productId, final String screen, final String source) {
        SubscriptionUtils.unsubscribeSafely(favouriteSubscription);
        if (isFavourite) {
            if (!isCollapsed) {
                getView().setUnfavorite();
            } else {
                getView().setUnfavoriteCollapsed();
            }
        } else {
            getView().setFavorite();
        }
        favouriteSubscription = favouriteUseCase.setShopFavourite(productId, !isFavourite, screen, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EmptyAck>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable error) {
                        checkViewAttached();
                        getView().showTextError(ErrorParser.parseError(error).getError());
                        // The error text is shown first, then the view rolls back to its last
                        // confirmed state.
                        getView().onFavError();
                    }

                    @Override
                    public void onNext(final EmptyAck ack) {
                        onFavouriteToggled(ack);
                    }

                    private void onFavouriteToggled(final EmptyAck ack) {
                        checkViewAttached();
                        // The activity takes the flag set by the optimistic update as the
                        // confirmed state.
                        getView().onFavSuccess();
                    }
                });
    }

    public void syncFavouriteIcon(final boolean isFavourite, final boolean isCollapsed) {
        // A favourite shop uses one icon in both toolbar states, so only the non-favourite icon
        // needs resyncing after a collapse change.
        if (!isFavourite) {
            if (!isCollapsed) {
                getView().setUnfavorite();
            } else {
                getView().setUnfavoriteCollapsed();
            }
        }
    }

    void share(final String title, final String link) {
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_SHARE);
        Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_SHARE_SHOP);
        Analytics.trackEvent(Analytics.AnalyticsAction.ACTION_SHARE);

        // Title and link are joined by a newline; the view adds the app line before sending.
        String message = String.format("%s\n%s", title, link);
        getView().share(message);
    }

    /**
     * Открытие окна поиска
     */
    public void openSearch() {
        checkViewAttached();
        getView().showSearchScreen();
    }

    /**
     * This method and the ones below check that a view is attached, then forward to a single view
     * method.
     */
    public void goBack() {
        checkViewAttached();
        getView().onBackClick();
    }

    public void showVerifiedInfo() {
        checkViewAttached();
        getView().showShopVerifiedWidget();
    }

    public void openReviews(String merchantName, String merchantId) {
        checkViewAttached();
        getView().showReviewsScreen(merchantName, merchantId);
    }
}
