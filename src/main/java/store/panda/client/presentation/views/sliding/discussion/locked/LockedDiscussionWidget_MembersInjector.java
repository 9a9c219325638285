/*
 * Sets the presenter field of a LockedDiscussionWidget from a provider kept since construction.
 * create is a static factory equivalent to the constructor. injectMembers throws a
 * NullPointerException on a null widget before it touches the provider.
 */
package store.panda.client.presentation.views.sliding.discussion.locked;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of LockedDiscussionWidget from their providers (written in the form of the generated members-injectors).
 */
public final class LockedDiscussionWidget_MembersInjector implements MembersInjector<LockedDiscussionWidget> {
  private final Provider<LockedDiscussionPresenter> presenterProvider;

  public LockedDiscussionWidget_MembersInjector(Provider<LockedDiscussionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LockedDiscussionWidget> create(Provider<LockedDiscussionPresenter> presenterProvider) {
    return new LockedDiscussionWidget_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LockedDiscussionWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so how widgets share a presenter depends on the
    // provider's scoping.
    instance.presenter = presenterProvider.get();
  }
}
