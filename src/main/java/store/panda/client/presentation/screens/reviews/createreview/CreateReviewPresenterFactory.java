package store.panda.client.presentation.screens.reviews.createreview;

import dagger.a.f_2;

import store.panda.client.domain.usecase.ImageUploadInteractor;
import store.panda.client.domain.usecase.PurchaseInteractor;
import store.panda.client.domain.usecase.ReviewUseCase2;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;

/**
 * Each get() builds a new CreateReviewPresenter, reading every dependency from its provider at
 * that moment. It hands the instance with membersInjector to f_2.a and returns the result.
 */
public final class CreateReviewPresenterFactory
    implements dagger.a.c_2 {
  private final dagger.a_2<CreateReviewPresenter>
      membersInjector;

  private final javax.a.a_2<PhotoUploadManager> uploadManagerProvider;

  private final javax.a.a_2<ReviewUseCase2> createUseCaseProvider;

  private final javax.a.a_2<ImageUploadInteractor> imageUseCaseProvider;

  private final javax.a.a_2<PurchaseInteractor> initUseCaseProvider;

  public CreateReviewPresenterFactory(
      dagger.a_2<CreateReviewPresenter> membersInjector,
      javax.a.a_2<PhotoUploadManager> uploadManagerProvider,
      javax.a.a_2<ReviewUseCase2> createUseCaseProvider,
      javax.a.a_2<ImageUploadInteractor> imageUseCaseProvider,
      javax.a.a_2<PurchaseInteractor> initUseCaseProvider) {
    // Asserts run only with assertions enabled; otherwise null providers are stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert createUseCaseProvider != null;
    this.createUseCaseProvider = createUseCaseProvider;
    assert imageUseCaseProvider != null;
    this.imageUseCaseProvider = imageUseCaseProvider;
    assert initUseCaseProvider != null;
    this.initUseCaseProvider = initUseCaseProvider;
  }

  /**
   * Untyped entry point; always delegates to get(), so both return a fresh presenter.
   */
  @Override
  public Object a() {
    return get();
  }

  public CreateReviewPresenter get() {
    return f_2.a(
        membersInjector,
        new CreateReviewPresenter(
            uploadManagerProvider.a(),
            createUseCaseProvider.a(),
            imageUseCaseProvider.a(),
            initUseCaseProvider.a()));
  }

  /**
   * Same as calling the constructor; exists so callers can get the factory through its interface
   * type.
   */
  public static dagger.a.c_2<CreateReviewPresenter> create(
      dagger.a_2<CreateReviewPresenter> membersInjector,
      javax.a.a_2<PhotoUploadManager> uploadManagerProvider,
      javax.a.a_2<ReviewUseCase2> createUseCaseProvider,
      javax.a.a_2<ImageUploadInteractor> imageUseCaseProvider,
      javax.a.a_2<PurchaseInteractor> initUseCaseProvider) {
    return new CreateReviewPresenterFactory(
        membersInjector,
        uploadManagerProvider,
        createUseCaseProvider,
        imageUseCaseProvider,
        initUseCaseProvider);
  }
}
