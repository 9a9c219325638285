/*
 * Sets the review presenter field of an existing ShowShowReviewActivity for Dagger: create wraps a
 * ShowReviewPresenter provider in an injector, and each injectMembers call assigns one presenter
 * from that provider to the activity's showReviewPresenter field.
 */
package store.panda.client.presentation.screens.reviews.review;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ShowShowReviewActivity from their providers (written in the form of the generated members-injectors).
 */
public final class ShowShowReviewActivity_MembersInjector implements MembersInjector<ShowShowReviewActivity> {
  private final Provider<ShowReviewPresenter> showReviewPresenterProvider;

  public ShowShowReviewActivity_MembersInjector(Provider<ShowReviewPresenter> showReviewPresenterProvider) {
    this.showReviewPresenterProvider = showReviewPresenterProvider;
  }

  public static MembersInjector<ShowShowReviewActivity> create(Provider<ShowReviewPresenter> showReviewPresenterProvider) {
    return new ShowShowReviewActivity_MembersInjector(showReviewPresenterProvider);
  }

  @Override
  public void injectMembers(ShowShowReviewActivity instance) {
    // A null activity is rejected with a named NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.showReviewPresenter = showReviewPresenterProvider.get();
  }
}
