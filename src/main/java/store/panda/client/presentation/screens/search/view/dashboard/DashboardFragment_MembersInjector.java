/*
 * Sets DashBoardFragment's presenter and analytics tracker from two providers when the fragment
 * injects itself in onViewCreated. Both fields must be filled before the fragment attaches the
 * presenter and passes the tracker to its adapter.
 */
package store.panda.client.presentation.screens.search.view.dashboard;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.domain.analytics.events.AnalyticsTracker;

public final class DashboardFragment_MembersInjector implements MembersInjector<DashBoardFragment> {
    private final Provider<DashboardPresenter> presenterProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    public DashboardFragment_MembersInjector(Provider<DashboardPresenter> presenterProvider,
                                             Provider<AnalyticsTracker> analyticsProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider surfaces
        // at injection time.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<DashBoardFragment> create(Provider<DashboardPresenter> presenterProvider,
                                                            Provider<AnalyticsTracker> analyticsProvider) {
        return new DashboardFragment_MembersInjector(presenterProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(DashBoardFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the providers again, so a recreated view gets whatever instances
        // their scope yields.
        instance.presenter = presenterProvider.get();
        instance.analyticsTracker = analyticsProvider.get();
    }
}
