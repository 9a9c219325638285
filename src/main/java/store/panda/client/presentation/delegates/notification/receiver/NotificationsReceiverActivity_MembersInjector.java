/*
 * Fills the two injected fields of NotificationsReceiverActivity: pushTargetResolver from the
 * NotificationRouter provider, and presenter from the presenter provider. injectMembers must run
 * on the activity before any code reads those fields, and each call takes fresh values from both
 * providers.
 */
package store.panda.client.presentation.delegates.notification.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.notification.NotificationRouter;

public final class NotificationsReceiverActivity_MembersInjector implements MembersInjector<NotificationsReceiverActivity> {
    private final Provider<NotificationRouter> router;
    private final Provider<NotificationsReceiverPresenter> presenter;

    public NotificationsReceiverActivity_MembersInjector(Provider<NotificationRouter> router,
                                                         Provider<NotificationsReceiverPresenter> presenter) {
        assert router != null;
        this.router = router;
        assert presenter != null;
        this.presenter = presenter;
    }

    public static MembersInjector<NotificationsReceiverActivity> create(Provider<NotificationRouter> router,
                                                          Provider<NotificationsReceiverPresenter> presenter) {
        return new NotificationsReceiverActivity_MembersInjector(router, presenter);
    }

    @Override
    public void injectMembers(NotificationsReceiverActivity instance) {
        // A null activity fails immediately with a descriptive NullPointerException instead of
        // failing on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.pushTargetResolver = router.get();
        instance.presenter = presenter.get();
    }
}
