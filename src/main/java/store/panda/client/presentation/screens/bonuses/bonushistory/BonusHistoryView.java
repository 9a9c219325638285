/*
 * Presenter-to-screen calls: the progress and error states, the history entries to show, and the
 * jump to the bonus info screen.
 */
package store.panda.client.presentation.screens.bonuses.bonushistory;

import java.util.List;

import store.panda.client.data.model.PointsHistory;
import store.panda.client.presentation.base.MvpView;

/**
 * The bonus history screen as BonusHistoryPresenter drives it.
 */
public interface BonusHistoryView extends MvpView {

    void showProgressView();

    void showErrorView();

    void showBonusHistory(List<PointsHistory> bonusHistoryItems);

    void openBonusInfoScreen();
}
