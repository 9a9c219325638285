/*
 * Drives a credit card list screen: it fetches the cards, deletes a selected group of them and
 * tells the view which screen, progress indicator and add button to show. Each network call runs
 * on an IO thread and reports back on the Android main thread. Each call's subscription is kept in
 * a field, so a repeat call cancels the earlier one. Detaching the view cancels both pending
 * calls. A deletion answers with the remaining cards, which replace the list without a second
 * fetch.
 */
package store.panda.client.presentation.screens.creditcards;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import store.panda.client.data.model.CreditCard;
import store.panda.client.data.remote.request.RemoveIdsRequest;
import store.panda.client.domain.usecase.CreditCardUseCase;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorParser;
import store.panda.client.presentation.util.SubscriptionUtils;

public class CreditCardsListPresenter extends BasePresenter<CreditCardsListView> {
    private final CreditCardUseCase cardInteractor;
    /**
     * Both subscriptions are kept so a new load or delete can cancel an unfinished one of the same
     * kind, and so onViewDetached can cancel either.
     */
    private Subscription loadSubscription;
    private Subscription deleteSubscription;

    public CreditCardsListPresenter(CreditCardUseCase cardInteractor) {
        this.cardInteractor = cardInteractor;
    }

    @Override
    protected void onViewDetached() {
        // Cancelling here keeps late results from calling into a view that is no longer attached.
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        SubscriptionUtils.unsubscribeSafely(deleteSubscription);
    }

    public void loadCards() {
        checkViewAttached();
        getView().showProgressScreen();
        // Dropping any earlier fetch means only the newest request can fill the screen.
        SubscriptionUtils.unsubscribeSafely(loadSubscription);
        loadSubscription = cardInteractor.getCreditCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CreditCard>>() {
                    // Nothing happens on completion; each emitted list is handled in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        checkViewAttached();
                        timber.log.Timber.e(e);
                        getView().showErrorScreen();
                    }

                    @Override
                    public void onNext(List<CreditCard> creditCards) {
                        showCards(creditCards);
                    }

                    private void showCards(List<CreditCard> creditCards) {
                        checkViewAttached();
                        getView().showDataScreen();
                        // An empty list hides the add button, and a list of any other size shows
                        // it.
                        if (creditCards.size() == 0) {
                            getView().hideFab();
                        } else {
                            getView().showFab();
                        }
                        getView().setData(creditCards);
                    }
                });
    }

    /**
     * Only a count of 0, such as after unselecting the last card, ends selection mode; other
     * counts change nothing.
     */
    public void onSelectedAmountChanged(int selectedAmount) {
        if (selectedAmount == 0) {
            getView().finishSelectionMode();
        }
    }

    public void deleteCards(HashMap<String, HashSet<String>> selectedIds) {
        checkViewAttached();
        getView().showProgressDialog();
        SubscriptionUtils.unsubscribeSafely(deleteSubscription);
        // The map must hold a set under the "ids" key. The set is copied into a list for the
        // request, and a missing key makes that copy throw NullPointerException.
        deleteSubscription = cardInteractor.getCreditCardsByRequest(new RemoveIdsRequest(new ArrayList<>(selectedIds.get("ids"))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CreditCard>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        checkViewAttached();
                        getView().hideProgressDialog();
                        // ErrorParser turns the failure into display text. Unlike the success
                        // path, this does not end selection mode.
                        getView().showTextError(ErrorParser.parseError(e).getError());
                    }

                    @Override
                    public void onNext(List<CreditCard> cards) {
                        showRemainingCards(cards);
                    }

                    // The response is the list left after deletion, so it is shown directly
                    // through setDataNoNotify, and then selection mode ends.
                    private void showRemainingCards(List<CreditCard> cards) {
                        checkViewAttached();
                        getView().hideProgressDialog();
                        if (cards.size() == 0) {
                            getView().hideFab();
                        } else {
                            getView().showFab();
                        }
                        getView().setDataNoNotify(cards);
                        getView().finishSelectionMode();
                    }
                });
    }

    public void onAddCardClick() {
        checkViewAttached();
        getView().startCreditCardCreateScreen();
    }

    /**
     * Back handling is left entirely to the view.
     */
    public void onBackClick() {
        checkViewAttached();
        getView().onBackClick();
    }
}
