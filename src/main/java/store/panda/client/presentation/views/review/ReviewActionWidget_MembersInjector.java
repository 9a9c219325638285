/*
 * Sets the presenter field of a ReviewActionWidget from a provider kept since construction. create
 * is a static factory equivalent to the constructor. injectMembers rejects a null widget with a
 * NullPointerException before it asks the provider.
 */
package store.panda.client.presentation.views.review;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ReviewActionWidget from their providers (written in the form of the generated members-injectors).
 */
public final class ReviewActionWidget_MembersInjector implements MembersInjector<ReviewActionWidget> {
  private final Provider<ReviewActionPresenter> presenterProvider;

  public ReviewActionWidget_MembersInjector(Provider<ReviewActionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReviewActionWidget> create(Provider<ReviewActionPresenter> presenterProvider) {
    return new ReviewActionWidget_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReviewActionWidget instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether widgets share a presenter depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }
}
