/*
 * Creates NotificationsAdapter objects. A BonusHistoryDateFormatter from a provider goes into the
 * adapter's constructor, and field injection then runs on the result. get() is the only place an
 * adapter is produced, and create() wraps the constructor.
 */
package store.panda.client.presentation.screens.notifications.tab;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.presentation.util.BonusHistoryDateFormatter;

public final class NotificationTabAdapterFactory implements Factory<NotificationsAdapter> {
  private final MembersInjector<NotificationsAdapter> membersInjector;

  private final Provider<BonusHistoryDateFormatter> bonusHistoryDateFormatterProvider;

  public NotificationTabAdapterFactory(MembersInjector<NotificationsAdapter> membersInjector,
        Provider<BonusHistoryDateFormatter> bonusHistoryDateFormatterProvider) {
    // Assertions are checked only when enabled at runtime. Otherwise a null provider is stored and
    // fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bonusHistoryDateFormatterProvider != null;
    this.bonusHistoryDateFormatterProvider = bonusHistoryDateFormatterProvider;
  }

  /**
   * The formatter is passed in at construction, while field injection runs afterward. Adapter
   * constructor code therefore sees the formatter but not any injected fields.
   */
  @Override
  public NotificationsAdapter get() {
    // Every call builds a new adapter and asks bonusHistoryDateFormatterProvider for a formatter each time.
    return MembersInjectors.injectMembers(membersInjector, new NotificationsAdapter(bonusHistoryDateFormatterProvider.get()));
  }

  /**
   * Static entry point whose arguments match the constructor's.
   */
  public static Factory<NotificationsAdapter> create(MembersInjector<NotificationsAdapter> membersInjector,
      Provider<BonusHistoryDateFormatter> bonusHistoryDateFormatterProvider) {
    return new NotificationTabAdapterFactory(membersInjector, bonusHistoryDateFormatterProvider);
  }
}
