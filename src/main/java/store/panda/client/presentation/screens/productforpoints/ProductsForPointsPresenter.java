package store.panda.client.presentation.screens.productforpoints;

import e.k;
import e.l;

import store.panda.client.data.model.UserCounters;
import store.panda.client.domain.usecase.UserCountersUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.SubscriptionUtils;

/**
 * Keeps the single subscription started by loadCounters and hands it to SubscriptionUtils in
 * onDetach.
 */
public class ProductsForPointsPresenter extends BasePresenter<ProductsForPointsView> {

    private l subscription;
    final UserCountersUseCase interactor;

    public ProductsForPointsPresenter(UserCountersUseCase interactor) {
        this.interactor = interactor;
    }

    /**
     * The view can get points twice. Only values that reach onNext are passed to setCounters, so
     * until then the activity has nothing to return.
     */
    public void loadCounters() {
        // Show the stored points first, then refresh them and store the fresh value
        subscription = interactor.getCounters()
                .b(1)
                .b(e.g.a_2.d())
                .a(e.a.b.a_2.a())
                .b(counters -> getView().showUserPoints(counters.getPoints()))
                .a(e.g.a_2.d())
                .c(counters -> interactor.fetchCounters())
                .b(counters -> interactor.saveCounters(counters))
                .a(e.a.b.a_2.a())
                .b(new k<UserCounters>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged. The view keeps whatever points it last showed,
                        // and no retry is offered.
                        g.a.a_2.b(e);
                    }

                    @Override
                    public void onNext(UserCounters counters) {
                        showCounters(counters);
                    }

                    public void showCounters(UserCounters counters) {
                        ProductsForPointsPresenter.this.getView().showUserPoints(counters.getPoints());
                        ProductsForPointsPresenter.this.getView().setCounters(counters);
                    }
                });
    }

    @Override
    protected void onDetach() {
        // subscription is null here if loadCounters never ran.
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
