/*
 * Creates SharePromocodeActionPresenter instances for Dagger. The PointsInteractor is passed in
 * through the constructor, while any remaining dependencies are set afterwards by the stored
 * MembersInjector. Each get call therefore does construction first and field injection second.
 */
package store.panda.client.presentation.screens.bonuses.bonusInfo.rewardedactions.sharepromocode;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.PointsInteractor;

public final class SharePromocodeActionPresenter_Factory implements Factory<SharePromocodeActionPresenter> {
  private final MembersInjector<SharePromocodeActionPresenter> membersInjector;

  private final Provider<PointsInteractor> pointsInteractorProvider;

  public SharePromocodeActionPresenter_Factory(
      MembersInjector<SharePromocodeActionPresenter> membersInjector,
      Provider<PointsInteractor> pointsInteractorProvider) {

    assert membersInjector != null;
    this.membersInjector = membersInjector;
    // Both asserts run only with assertions enabled; without them a null provider fails only once
    // get is called.
    assert pointsInteractorProvider != null;
    this.pointsInteractorProvider = pointsInteractorProvider;
  }

  @Override
  public SharePromocodeActionPresenter get() {
    // pointsInteractorProvider.get() runs once for each presenter, and the provider's binding
    // decides whether that interactor is new or shared.
    return MembersInjectors.injectMembers(
        membersInjector, new SharePromocodeActionPresenter(pointsInteractorProvider.get()));
  }

  public static Factory<SharePromocodeActionPresenter> create(
      MembersInjector<SharePromocodeActionPresenter> membersInjector,
      Provider<PointsInteractor> pointsInteractorProvider) {
    return new SharePromocodeActionPresenter_Factory(
        membersInjector, pointsInteractorProvider);
  }
}
