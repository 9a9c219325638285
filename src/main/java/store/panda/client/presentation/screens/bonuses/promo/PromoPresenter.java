/*
 * Checks that a promo code is not empty, then sends it through AuthService.resetPassword, driving
 * the attached PromoView through progress, result dialogs and analytics. Only one request is kept:
 * a new submit cancels the previous subscription. onViewDetached cancels the current one, so no
 * callbacks reach a detached view.
 */
package store.panda.client.presentation.screens.bonuses.promo;

import android.text.TextUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import store.panda.client.data.remote.response.UserMessageResponse;
import store.panda.client.domain.analytics.Analytics;
import store.panda.client.domain.analytics.common.Parameter;
import store.panda.client.domain.usecase.AuthService;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class PromoPresenter extends BasePresenter<PromoView> {
    private final AuthService bonusesInteractor;
    private Subscription subscription;

    public PromoPresenter(AuthService bonusesInteractor) {
        this.bonusesInteractor = bonusesInteractor;
    }

    @Override
    protected void onViewDetached() {
        SubscriptionUtils.unsubscribeSafely(subscription);
    }

    public void closeScreen() {
        getView().closeScreenWithSuccess();
    }

    public void applyPromoCode(String promoCode) {
        checkViewAttached();
        // The keyboard is hidden before the empty check, so it closes even when only the
        // empty-code dialog appears.
        getView().hideKeyboard();
        // Empty means null or zero length. The activity trims the input first, so a code made only
        // of spaces also counts as empty.
        if (TextUtils.isEmpty(promoCode)) {
            getView().showEmptyPromoCodeMessage();
        } else {
            getView().applyProgressState();
            SubscriptionUtils.unsubscribeSafely(subscription);
            // The request runs on the io scheduler, and its results arrive on the Android main
            // thread, where the view methods are called.
            subscription = bonusesInteractor.resetPassword(promoCode)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserMessageResponse>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Both error and success end the progress state before showing a
                            // dialog. Each then logs ACTION_APPLY_PROMOCODE with the type failure
                            // or success.
                            getView().disableProgressState();
                            getView().showError(ErrorParser.parseError(throwable).getError());
                            Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_APPLY_PROMOCODE,
                                    new Parameter("type", "failure"));
                        }

                        @Override
                        public void onNext(UserMessageResponse userMessageResponse) {
                            getView().disableProgressState();
                            getView().showPromoInfo(userMessageResponse.getMessage());
                            Analytics.trackEventWithVarargs(Analytics.AnalyticsAction.ACTION_APPLY_PROMOCODE,
                                    new Parameter("type", "success"));
                        }
                    });
        }
    }
}
