package store.panda.client.presentation.screens.cartandordering;

import store.panda.client.domain.analytics.events.AnalyticsTracker;

/**
 * Presenter of the cart's host activity: it holds the tracker the cart screen reports to.
 */
public class CartActivityPresenter {

    private final AnalyticsTracker analyticsTracker;

    public CartActivityPresenter(AnalyticsTracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }
}
