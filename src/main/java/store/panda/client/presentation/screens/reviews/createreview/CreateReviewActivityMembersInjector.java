package store.panda.client.presentation.screens.reviews.createreview;

/**
 * Fills createReviewPresenter and rxPermissions on a CreateReviewActivity by direct field
 * assignment. Those fields must stay non-private.
 */
public final class CreateReviewActivityMembersInjector implements dagger.a_2<CreateReviewActivity> {
  private final javax.a.a_2<CreateReviewPresenter> presenterProvider;

  private final javax.a.a_2<com.h.a.b_2> rxPermissionsProvider;

  public CreateReviewActivityMembersInjector(
      javax.a.a_2<CreateReviewPresenter> presenterProvider,
      javax.a.a_2<com.h.a.b_2> rxPermissionsProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are accepted
    // here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  public static dagger.a_2<CreateReviewActivity> create(
      javax.a.a_2<CreateReviewPresenter> presenterProvider,
      javax.a.a_2<com.h.a.b_2> rxPermissionsProvider) {
    return new CreateReviewActivityMembersInjector(presenterProvider, rxPermissionsProvider);
  }

  @Override
  public void a(CreateReviewActivity instance) {
    // A null activity fails fast here, not at the field writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.createReviewPresenter = presenterProvider.a();
    instance.rxPermissions = rxPermissionsProvider.a();
  }
}
