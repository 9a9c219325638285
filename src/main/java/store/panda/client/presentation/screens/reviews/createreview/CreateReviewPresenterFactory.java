/*
 * Creates CreateReviewPresenter instances for dependency injection from four dependency providers
 * plus a members injector that runs after construction.
 */
package store.panda.client.presentation.screens.reviews.createreview;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.domain.usecase.ImageUploadInteractor;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.domain.usecase.ReviewProvider;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;

/**
 * Each get() builds a new CreateReviewPresenter, reading every dependency from its provider at
 * that moment. It hands the instance with membersInjector to MembersInjectors.injectMembers and returns the result.
 */
public final class CreateReviewPresenterFactory
    implements Factory<CreateReviewPresenter> {
  /**
   * Applied to every presenter after it is constructed.
   */
  private final MembersInjector<CreateReviewPresenter>
      membersInjector;

  private final Provider<PhotoUploadManager> uploadManagerProvider;

  private final Provider<ReviewProvider> createUseCaseProvider;

  private final Provider<ImageUploadInteractor> imageUseCaseProvider;

  /**
   * Supplies the presenter's initUseCase, which fetches order details for partial reviews.
   */
  private final Provider<PurchaseInteractor> purchaseInteractorProvider;

  public CreateReviewPresenterFactory(
      MembersInjector<CreateReviewPresenter> membersInjector,
      Provider<PhotoUploadManager> uploadManagerProvider,
      Provider<ReviewProvider> createUseCaseProvider,
      Provider<ImageUploadInteractor> imageUseCaseProvider,
      Provider<PurchaseInteractor> purchaseInteractorProvider) {
    // The asserts catch null arguments only when assertions are enabled; otherwise a null is
    // stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert createUseCaseProvider != null;
    this.createUseCaseProvider = createUseCaseProvider;
    assert imageUseCaseProvider != null;
    this.imageUseCaseProvider = imageUseCaseProvider;
    assert purchaseInteractorProvider != null;
    this.purchaseInteractorProvider = purchaseInteractorProvider;
  }

  @Override
  public CreateReviewPresenter get() {
    // The arguments follow the presenter constructor's parameter order. Because each provider is
    // read on every call, a provider that returns new objects gives each presenter its own
    // dependencies.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreateReviewPresenter(
            uploadManagerProvider.get(),
            createUseCaseProvider.get(),
            imageUseCaseProvider.get(),
            purchaseInteractorProvider.get()));
  }

  /**
   * Static entry point, the same as calling the constructor with the same five arguments.
   */
  public static Factory<CreateReviewPresenter> create(
      MembersInjector<CreateReviewPresenter> membersInjector,
      Provider<PhotoUploadManager> uploadManagerProvider,
      Provider<ReviewProvider> createUseCaseProvider,
      Provider<ImageUploadInteractor> imageUseCaseProvider,
      Provider<PurchaseInteractor> purchaseInteractorProvider) {
    return new CreateReviewPresenterFactory(
        membersInjector,
        uploadManagerProvider,
        createUseCaseProvider,
        imageUseCaseProvider,
        purchaseInteractorProvider);
  }
}
