/*
 * Builds NotificationsReceiverPresenter for Dagger in two stages. First the constructor receives
 * the analytics manager and the InsertionJsonMapper from their providers. Then membersInjector
 * sets the presenter's injected fields on that instance. get delegates to createPresenter, so
 * every call yields a new, fully injected presenter.
 */
package store.panda.client.presentation.delegates.notification.receiver;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.analytics.events.PushAnalyticsManager;
import store.panda.client.domain.mapping.InsertionJsonMapper;

public final class NotificationsReceiverPresenter_Factory implements Factory<NotificationsReceiverPresenter> {
    private final MembersInjector<NotificationsReceiverPresenter> membersInjector;

    private final Provider<PushAnalyticsManager> analyticsTracker;

    private final Provider<InsertionJsonMapper> insertionJsonMapper;

    public NotificationsReceiverPresenter_Factory(
            MembersInjector<NotificationsReceiverPresenter> membersInjector,
            Provider<PushAnalyticsManager> analyticsTracker,
            Provider<InsertionJsonMapper> insertionJsonMapper) {
        // Like the other asserts, these checks run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert analyticsTracker != null;
        this.analyticsTracker = analyticsTracker;
        assert insertionJsonMapper != null;
        this.insertionJsonMapper = insertionJsonMapper;
    }

    @Override
    public NotificationsReceiverPresenter get() {
        return createPresenter();
    }

    public NotificationsReceiverPresenter createPresenter() {
        // MembersInjectors.injectMembers runs the injector on the new instance and returns that
        // same instance. Field injection therefore happens after construction and before the
        // presenter is handed to the caller.
        return MembersInjectors
                .injectMembers(
                        membersInjector,
                        new NotificationsReceiverPresenter(analyticsTracker.get(), insertionJsonMapper.get()));
    }

    public static Factory<NotificationsReceiverPresenter> create(
            MembersInjector<NotificationsReceiverPresenter> membersInjector,
            Provider<PushAnalyticsManager> analyticsTracker,
            Provider<InsertionJsonMapper> insertionJsonMapper) {
        return new NotificationsReceiverPresenter_Factory(membersInjector, analyticsTracker, insertionJsonMapper);
    }
}
