/*
 * Fills a CreateReviewActivity's presenter and RxPermissions fields from two providers, reading
 * each provider again on every injectMembers call. The static create method only wraps the
 * constructor.
 */
package store.panda.client.presentation.screens.reviews.createreview;

public final class CreateReviewActivityMembersInjector implements dagger.MembersInjector<CreateReviewActivity> {
  private final javax.inject.Provider<CreateReviewPresenter> presenterProvider;

  private final javax.inject.Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider;

  public CreateReviewActivityMembersInjector(
      javax.inject.Provider<CreateReviewPresenter> presenterProvider,
      javax.inject.Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider) {
    // These asserts reject null providers only when Java assertions are enabled at runtime.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  public static dagger.MembersInjector<CreateReviewActivity> create(
      javax.inject.Provider<CreateReviewPresenter> presenterProvider,
      javax.inject.Provider<com.tbruyelle.rxpermissions.RxPermissions> rxPermissionsProvider) {
    return new CreateReviewActivityMembersInjector(presenterProvider, rxPermissionsProvider);
  }

  @Override
  public void injectMembers(CreateReviewActivity instance) {
    // A null activity fails fast, before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.createReviewPresenter = presenterProvider.get();
    instance.rxPermissions = rxPermissionsProvider.get();
  }
}
