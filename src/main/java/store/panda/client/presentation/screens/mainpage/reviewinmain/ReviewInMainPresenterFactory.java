/*
 * Creates ReviewInMainPresenter instances with the no-argument constructor. It then applies field
 * injection to each one through the given MembersInjector before returning it.
 */
package store.panda.client.presentation.screens.mainpage.reviewinmain;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReviewInMainPresenterFactory implements Factory<ReviewInMainPresenter> {
  private final MembersInjector<ReviewInMainPresenter> membersInjector;

  public ReviewInMainPresenterFactory(MembersInjector<ReviewInMainPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReviewInMainPresenter get() {
    // Returns a new presenter on each call. All of its dependencies arrive through the members
    // injector, after the constructor has finished.
    return MembersInjectors.injectMembers(membersInjector, new ReviewInMainPresenter());
  }

  public static Factory<ReviewInMainPresenter> create(MembersInjector<ReviewInMainPresenter> membersInjector) {
    return new ReviewInMainPresenterFactory(membersInjector);
  }
}
