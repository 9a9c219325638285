/*
 * Creates a new DiscussionCreatedPresenter with its no-argument constructor on every get call,
 * then lets the supplied members injector fill its fields. The factory keeps no other state, so it
 * never hands out the same instance twice.
 */
package store.panda.client.presentation.screens.discussions.create.info;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DiscussionCreatedPresenter_Factory implements Factory<DiscussionCreatedPresenter> {
  private final MembersInjector<DiscussionCreatedPresenter> membersInjector;

  public DiscussionCreatedPresenter_Factory(MembersInjector<DiscussionCreatedPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public DiscussionCreatedPresenter get() {
    return createInstance();
  }

  public DiscussionCreatedPresenter createInstance() {
    // Construction comes first and field injection second, so injected fields are unset while the
    // constructor runs.
    return MembersInjectors.injectMembers(membersInjector, new DiscussionCreatedPresenter());
  }

  public static Factory<DiscussionCreatedPresenter> create(
          MembersInjector<DiscussionCreatedPresenter> membersInjector) {
    return new DiscussionCreatedPresenter_Factory(membersInjector);
  }
}
