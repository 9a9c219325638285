/*
 * Sets the presenter field of an existing FaqActivity for Dagger: create builds the injector
 * around a presenter provider, and injectMembers fills the field from it, one provider call per
 * injection.
 */
package store.panda.client.presentation.screens.profile.faq.screen;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of FaqActivity from their providers (written in the form of the generated members-injectors).
 */
public final class FaqActivity_MembersInjector implements MembersInjector<FaqActivity> {
  private final Provider<FaqPresenter> presenterProvider;

  public FaqActivity_MembersInjector(Provider<FaqPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FaqActivity> create(Provider<FaqPresenter> presenterProvider) {
    return new FaqActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FaqActivity instance) {
    // A null activity throws here, before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
