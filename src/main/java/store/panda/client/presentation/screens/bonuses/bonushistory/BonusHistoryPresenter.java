/*
 * Loads bonus point history page by page for a BonusHistoryView and keeps at most one loading
 * subscription at a time. Each load shows progress and replaces any earlier stream. Pages are
 * fetched from BonusActionInteractor on the io scheduler and delivered on the main thread to
 * showBonusHistory. A failure goes through ErrorMapper and shows the error view, and the presenter
 * also routes the bonus info request back to the view.
 */
package store.panda.client.presentation.screens.bonuses.bonushistory;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import store.panda.client.data.model.PointsHistory;
import store.panda.client.data.remote.params.BonusHistoryRequest;
import store.panda.client.domain.interactor.BonusActionInteractor;
import store.panda.client.presentation.base.BasePresenter;
import store.panda.client.presentation.util.ErrorMapper;
import store.panda.client.presentation.util.SubscriptionUtils;
import store.panda.client.presentation.delegates.pagination.PaginationDelegate;
import store.panda.client.presentation.views.EmptyRecyclerView;

public class BonusHistoryPresenter extends BasePresenter<BonusHistoryView> {

    /**
     * The active pagination stream, replaced by each loadHistory and cancelled by unsubscribe.
     */
    private Subscription subscription;

    final BonusActionInteractor interactor;

    public BonusHistoryPresenter(BonusActionInteractor bonusActionInteractor) {
        interactor = bonusActionInteractor;
    }

    @Override
    public void unsubscribe() {
        SubscriptionUtils.unsubscribe(subscription);
    }

    public void loadHistory(EmptyRecyclerView recyclerView) {
        checkViewAttached();
        getView().showProgressView();
        // Cancelling the earlier stream first keeps a refresh or retry from receiving pages from
        // two streams at once.
        SubscriptionUtils.unsubscribe(subscription);
        // Pages of 50 items are requested as the list is scrolled
        subscription = PaginationDelegate
                .paginate(recyclerView, offset -> interactor.getBonusHistory(new BonusHistoryRequest().limit(50).offset(offset)), 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PointsHistory>>() {

                    // Called once per loaded page, on the main thread because of observeOn.
                    @Override
                    public void onNext(List<PointsHistory> bonusHistoryItems) {
                        onDataLoaded(bonusHistoryItems);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError the stream ends, so no more pages arrive until loadHistory
                        // runs again, for example from the retry button.
                        ErrorMapper.handle(e);
                        getView().showErrorView();
                    }

                    // Completion needs no action; the view keeps what the last page showed.
                    @Override public void onCompleted() {}

                    public void onDataLoaded(List<PointsHistory> bonusHistoryItems) {
                        getView().showBonusHistory(bonusHistoryItems);
                    }
                });
    }

    /**
     * Only checks that a view is attached; starting the bonus info activity is left to the view.
     */
    public void openBonusInfo() {
        checkViewAttached();
        getView().openBonusInfoScreen();
    }
}
