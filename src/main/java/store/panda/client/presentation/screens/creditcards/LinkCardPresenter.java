/*
 * Drives the card-linking screen. It requests a payment link from the credit card use case on an
 * IO thread and delivers the result to the attached LinkCardView on the Android main thread. It
 * keeps at most one request subscription, and starting a new load or detaching the view cancels
 * the previous one. Analytics events record each request, its success, and its failure with the
 * error code. The view calls onLinkSuccess once the web flow reaches the success page, and that
 * simply closes the screen.
 */
package store.panda.client.presentation.screens.creditcards;

import rx.Subscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.Analytics.AnalyticsAction;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.usecase.CreditCardUseCase;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class LinkCardPresenter extends BasePresenter<LinkCardView> {

    private final CreditCardUseCase repository;

    /**
     * The only in-flight request; it is replaced on each load and cancelled on detach.
     */
    private Subscription subscription;

    public LinkCardPresenter(CreditCardUseCase repository) {
        this.repository = repository;
    }

    @Override
    protected void onViewDetached() {
        // Cancels a pending request so its callbacks never reach a detached view.
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    public void loadPaymentLink() {
        // The view must be attached, because getView is used at once and again in the callbacks.
        checkViewAttached();
        getView().showLoadingView();
        // Drops any earlier request, so a retry never delivers two links or two errors.
        SubscriptionUtils.unsubscribeSafely(subscription);
        Analytics.trackEventWithVarargs(AnalyticsAction.QUERY_PAYMENT);
        subscription = repository.getPaymentLink()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Nothing to do on completion, because onNext has already updated the view.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The error is parsed into an ApiResponse only to read its code for
                        // analytics. The view just shows its generic error child.
                        ApiResponse response = ErrorParser.parseError(throwable);
                        getView().showErrorView();
                        Analytics.trackEventWithVarargs(AnalyticsAction.QUERY_PAYMENT_FAILURE, new Parameter("code", String.valueOf(response.getCode())));
                    }

                    @Override
                    public void onNext(String paymentLink) {
                        getView().showPaymentLink(paymentLink);
                        Analytics.trackEventWithVarargs(AnalyticsAction.QUERY_PAYMENT_SUCCESS);
                    }
                });
    }

    public void onLinkSuccess() {
        // Called from the WebView client in the activity, which is only running while the view is
        // attached.
        checkViewAttached();
        getView().finishScreen();
    }
}
