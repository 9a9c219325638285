/*
 * Gives a LinkCardActivity its presenter by writing one field from the provider passed at
 * construction. Each call takes a fresh value from that provider.
 */
package store.panda.client.presentation.screens.creditcards;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkCardActivity_MembersInjector implements MembersInjector<LinkCardActivity> {
  private final Provider<LinkCardPresenter> presenterProvider;

  public LinkCardActivity_MembersInjector(
      Provider<LinkCardPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LinkCardActivity> create(
      Provider<LinkCardPresenter> presenterProvider) {
    return new LinkCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LinkCardActivity instance) {
    // A null target is rejected up front with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a plain field write, so the activity's presenter field needs at least package
    // access.
    instance.presenter = presenterProvider.get();
  }

}
