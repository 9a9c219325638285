/*
 * Sets the presenter field of a ConfirmDiscussionWidget from a provider kept since construction.
 * create is a static factory equivalent to the constructor. injectMembers throws a
 * NullPointerException on a null widget before it touches the provider.
 */
package store.panda.client.presentation.views.sliding.discussion.confirm;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ConfirmDiscussionWidget from their providers (written in the form of the generated members-injectors).
 */
public final class ConfirmDiscussionWidget_MembersInjector implements MembersInjector<ConfirmDiscussionWidget> {
  private final Provider<ConfirmDiscussionPresenter> presenterProvider;

  public ConfirmDiscussionWidget_MembersInjector(Provider<ConfirmDiscussionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConfirmDiscussionWidget> create(Provider<ConfirmDiscussionPresenter> presenterProvider) {
    return new ConfirmDiscussionWidget_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConfirmDiscussionWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether widgets share one presenter depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
