package store.panda.client.presentation.screens.productforpoints;

import store.panda.client.data.model.Counters;
import store.panda.client.presentation.base.MvpView;

/**
 * The points screen: the user's points, the two links out, and the counters handed back on exit.
 */
public interface ProductsForPointsView extends MvpView {

    void showUserPoints(int points);

    void showHowItWorksScreen();

    void showPointsHistoryScreen();

    void setCounters(Counters counters);

    void setResultAndFinish();
}
