/*
 * Loads the user's points for the points screen and routes that screen's clicks. loadCounters
 * shows the stored counters at once, then fetches fresh ones, saves them and hands them to the
 * view, which keeps them for its result. Each click handler checks that the view is attached and
 * then calls the matching view method. The stored subscription is passed to
 * SubscriptionUtils.unsubscribe when the view detaches.
 */
package store.panda.client.presentation.screens.productforpoints;

import rx.Subscriber;
import rx.Subscription;

import store.panda.client.data.model.Counters;
import store.panda.client.domain.usecase.CountersManager;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.SubscriptionUtils;

public class ProductsForPointsPresenter extends BasePresenter<ProductsForPointsView> {

    /**
     * Only the chain from the most recent loadCounters call is held here, and that is the one
     * onViewDetached passes on.
     */
    private Subscription subscription;
    final CountersManager interactor;

    public ProductsForPointsPresenter(CountersManager interactor) {
        this.interactor = interactor;
    }

    /**
     * take(1) keeps just the first stored value; if getCounters emits nothing, no fetch happens.
     * The stored read runs on a new thread and the first showUserPoints on the main thread.
     * fetchCounters and saveCounters run on another new thread, and the subscriber runs on the
     * main thread.
     */
    public void loadCounters() {
        // Show the stored points first, then refresh them and store the fresh value
        subscription = interactor.getCounters()
                .take(1)
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(counters -> getView().showUserPoints(counters.getPoints()))
                .observeOn(rx.schedulers.Schedulers.newThread())
                .flatMap(counters -> interactor.fetchCounters())
                .doOnNext(counters -> interactor.saveCounters(counters))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Counters>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the stored read, the fetch or the save all end here and are
                        // only logged; the view keeps the points it last showed, and the
                        // activity's counters stay unset.
                        timber.log.Timber.e(e);
                    }

                    @Override
                    public void onNext(Counters counters) {
                        showCounters(counters);
                    }

                    // The view both displays the fresh points and stores the counters, so a later
                    // setResultAndFinish can return them.
                    public void showCounters(Counters counters) {
                        ProductsForPointsPresenter.this.getView().showUserPoints(counters.getPoints());
                        ProductsForPointsPresenter.this.getView().setCounters(counters);
                    }
                });
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribe(subscription);
    }

    public void onHowItWorksClick() {
        checkViewAttached();
        getView().showHowItWorksScreen();
    }

    public void onPointsHistoryClick() {
        checkViewAttached();
        getView().showPointsHistoryScreen();
    }

    public void onBackClicked() {
        checkViewAttached();
        getView().setResultAndFinish();
    }
}
