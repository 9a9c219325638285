/*
 * Fills a NotificationTabFragment's presenter and adapter fields from two providers. The presenter
 * is assigned before the adapter is requested, so if the adapter provider throws, the presenter is
 * already set.
 */
package store.panda.client.presentation.screens.notifications.tab;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationTabFragmentMembersInjector implements MembersInjector<NotificationTabFragment> {
  private final Provider<NotificationTabPresenter> presenterProvider;

  private final Provider<NotificationsAdapter> adapterProvider;

  public NotificationTabFragmentMembersInjector(Provider<NotificationTabPresenter> presenterProvider,
        Provider<NotificationsAdapter> adapterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<NotificationTabFragment> create(Provider<NotificationTabPresenter> presenterProvider,
      Provider<NotificationsAdapter> adapterProvider) {
    return new NotificationTabFragmentMembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(NotificationTabFragment instance) {
    // The null check comes first, so neither field is written for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are set directly and must be visible in this package. Each injection replaces
    // them with the providers' next values.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
  }
}
