package store.panda.client.presentation.screens.notifications.tab;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.util.BonusHistoryDateFormatter;

/**
 * Produces NotificationsAdapter instances, built with a BonusHistoryDateFormatter and then
 * member-injected.
 */
public final class NotificationTabAdapterFactory implements Factory<NotificationsAdapter> {
  private final MembersInjector<NotificationsAdapter> membersInjector;

  private final Provider<BonusHistoryDateFormatter> helperProvider;

  public NotificationTabAdapterFactory(MembersInjector<NotificationsAdapter> membersInjector,
        Provider<BonusHistoryDateFormatter> helperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  @Override
  public NotificationsAdapter get() {
    // Every call builds a new adapter and asks helperProvider for a formatter each time.
    return MembersInjectors.injectMembers(membersInjector, new NotificationsAdapter(helperProvider.get()));
  }

  public static Factory<NotificationsAdapter> create(MembersInjector<NotificationsAdapter> membersInjector,
      Provider<BonusHistoryDateFormatter> helperProvider) {
    return new NotificationTabAdapterFactory(membersInjector, helperProvider);
  }
}
