/*
 * Supplies PostOfficePresenter instances. get() calls createInstance(), which builds a presenter
 * with its no-argument constructor and passes it through the members injector before returning it.
 * Each call builds a new presenter.
 */
package store.panda.client.presentation.screens.orders.postoffice;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PostOfficePresenter_Factory implements Factory<PostOfficePresenter> {
  private final MembersInjector<PostOfficePresenter> membersInjector;

  @Override
  public PostOfficePresenter get() {
    return createInstance();
  }

  public PostOfficePresenter_Factory(MembersInjector<PostOfficePresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public PostOfficePresenter createInstance() {
    return MembersInjectors.injectMembers(
        membersInjector, new PostOfficePresenter());
  }

  public static Factory<PostOfficePresenter> create(MembersInjector<PostOfficePresenter> membersInjector) {
    return new PostOfficePresenter_Factory(membersInjector);
  }
}
