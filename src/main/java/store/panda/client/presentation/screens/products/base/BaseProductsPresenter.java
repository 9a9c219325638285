/*
 * Shared presenter logic for product screens: it opens product details, sends favourite changes to
 * the repository, drives a one-second refresh timer and keeps analytics identifiers taken from
 * search results. Favourite requests are collected in a CompositeSubscription and the timer in its
 * own Subscription, and onViewDetached cancels both. The EventAttributes tracker is filled by
 * trackAnalyticsIds, cleared by resetAnalytics and read by toggleFavourite to tag each request.
 */
package store.panda.client.presentation.screens.products.base;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.data.remote.SearchResult;
import store.panda.client.data.remote.response.EmptyAck;
import store.panda.client.domain.analytics.common.EventAttributes;
import store.panda.client.domain.usecase.ProductRepository;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public abstract class BaseProductsPresenter<T extends ProductsView> extends BasePresenter<T> {

    protected final ProductRepository favouriteUseCase;
    private Subscription timerSubscription;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Never null: it starts as a fresh instance and setAnalyticsTracker ignores null.
     */
    private EventAttributes analyticsTracker = new EventAttributes();

    public BaseProductsPresenter(ProductRepository favouriteUseCase) {
        this.favouriteUseCase = favouriteUseCase;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeAndRelease(subscriptions);
        SubscriptionUtils.unsubscribeSafely(timerSubscription);
    }

    public void showProduct(ProductSummary product, EventAttributes analyticsTracker) {
        checkViewAttached();
        getView().showProduct(product, analyticsTracker);
    }

    public void toggleFavourite(final ProductSummary product, final String productId, final boolean favourite) {
        checkViewAttached();
        // The view is told first so the item can show progress. Both the success and the error
        // callback later call updateFavourite for the same id to end that state.
        getView().setFavouriteLoading(productId);

        String queryIdFilter = null;
        String sourceFilter = null;

        // The screen value, which trackQid fills from a search result's qid, is sent as the query
        // id together with the source.
        final EventAttributes analitycs = getAnalyticsTracker();
        if (analitycs != null) {
            queryIdFilter = analitycs.getScreen();
            sourceFilter = analitycs.getSource();
        }
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // view callbacks below run on the UI thread.
        subscriptions.add(favouriteUseCase
            .setProductFavourite(product.getId(), favourite, queryIdFilter, sourceFilter)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<EmptyAck>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable e) {
                    getView().showError(ErrorParser.parseError(e).getError());
                    // favourite is the requested state, so on failure the product is set to the
                    // opposite before the item is redrawn. For example, a failed request to add
                    // leaves the product not favourite.
                    product.setFavourite(!favourite);
                    getView().updateFavourite(productId);
                }
                @Override
                public void onNext(EmptyAck response) {
                    getView().updateFavourite(productId);
                }
            }));
    }

    public void startTimer() {
        checkViewAttached();
        // Any running timer is cancelled first, so repeated onStart calls keep a single timer.
        SubscriptionUtils.unsubscribeSafely(timerSubscription);
        // Emits every second on the computation scheduler. onBackpressureDrop discards ticks the
        // main thread has not yet taken, and errors are logged with Timber.
        timerSubscription = Observable
            .interval(1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(tick -> onTimerTick(tick), timber.log.Timber::e);
    }

    private void onTimerTick(Long aLong) {
        getView().refreshProducts();
    }

    public void stopTimer() {
        checkViewAttached();
        SubscriptionUtils.unsubscribeSafely(timerSubscription);
    }

    public void trackAnalyticsIds(SearchResult searchResult) {
        analyticsTracker.setState(searchResult.getShuffle());
        // An identifier is copied only while the tracker's field is empty, so the first qid and
        // qpId seen stay until resetAnalytics. For example, with screen null and qid "a", screen
        // becomes "a", and a later qid "b" is ignored.
        runWhenOnlySecondSet(analyticsTracker.getScreen(), searchResult.getQid(), () -> this.trackQid(searchResult));
        runWhenOnlySecondSet(analyticsTracker.getCategory(), searchResult.getQpId(), () -> this.trackQpId(searchResult));
    }

    private void trackQid(SearchResult searchResult) {
        analyticsTracker.setScreen(searchResult.getQid());
    }

    private void trackQpId(SearchResult searchResult) {
        analyticsTracker.setCategory(searchResult.getQpId());
    }

    public void resetAnalytics() {
        analyticsTracker.setScreen(null);
        analyticsTracker.setCategory(null);
        analyticsTracker.deactivate();
    }

    public EventAttributes getAnalyticsTracker() {
        return analyticsTracker;
    }

    protected void setAnalyticsTracker(EventAttributes analyticsTracker) {
        if (analyticsTracker != null) {
            this.analyticsTracker = analyticsTracker;
        }
    }

    // Runs the action only if fieldSecond has a value while fieldFirst is still empty.
    private void runWhenOnlySecondSet(String fieldFirst, String fieldSecond, Runnable action) {
        boolean firstHasValue = fieldSecond != null && !fieldSecond.isEmpty();
        boolean secondHasValue = fieldFirst != null && !fieldFirst.isEmpty();

        if (firstHasValue && !secondHasValue) {
            action.run();
        }
    }

}
