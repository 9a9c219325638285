package store.panda.client.presentation.screens.discussions.create;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.DiscussionUseCase;
import store.panda.client.domain.usecase.ImageUploadInteractor;
import store.panda.client.domain.usecase.ProfileRepository;
import store.panda.client.presentation.screens.discussions.create.upload.PhotoUploadManager;
import store.panda.client.presentation.util.EmailValidator;

/**
 * Builds a new presenter on every get(). Nothing is cached here, so any sharing has to come from
 * whatever wraps this factory.
 */
public final class CreateDiscussionPresenter_Factory implements Factory<CreateDiscussionPresenter> {
    private final MembersInjector<CreateDiscussionPresenter> membersInjector;
    private final Provider<EmailValidator> utilProvider;
    private final Provider<PhotoUploadManager> photoUploadManagerProvider;
    private final Provider<ProfileRepository> createDiscussionUseCaseProvider;
    private final Provider<DiscussionUseCase> getProductUseCaseProvider;
    private final Provider<ImageUploadInteractor> getPhotoUseCaseProvider;

    /**
     * Argument order must match the presenter constructor: validator, upload manager,
     * ProfileRepository, DiscussionUseCase, then ImageUploadInteractor. Order decides where each
     * value lands, not the field names.
     */
    public CreateDiscussionPresenter_Factory(MembersInjector<CreateDiscussionPresenter> membersInjector,
                                             Provider<EmailValidator> utilProvider,
                                             Provider<PhotoUploadManager> photoUploadManagerProvider,
                                             Provider<ProfileRepository> createDiscussionUseCaseProvider,
                                             Provider<DiscussionUseCase> getProductUseCaseProvider,
                                             Provider<ImageUploadInteractor> getPhotoUseCaseProvider) {
        // These asserts run only when assertions are enabled, so a null provider normally shows up
        // later as a NullPointerException in createInstance.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert utilProvider != null;
        this.utilProvider = utilProvider;
        assert photoUploadManagerProvider != null;
        this.photoUploadManagerProvider = photoUploadManagerProvider;
        assert createDiscussionUseCaseProvider != null;
        this.createDiscussionUseCaseProvider = createDiscussionUseCaseProvider;
        assert getProductUseCaseProvider != null;
        this.getProductUseCaseProvider = getProductUseCaseProvider;
        assert getPhotoUseCaseProvider != null;
        this.getPhotoUseCaseProvider = getPhotoUseCaseProvider;
    }

    @Override
    public CreateDiscussionPresenter get() {
        return createInstance();
    }

    /**
     * Constructor arguments are drawn first and member injection runs on the finished object, so
     * injected members are not yet set while the constructor runs.
     */
    public CreateDiscussionPresenter createInstance() {
        return MembersInjectors.injectMembers(this.membersInjector, new CreateDiscussionPresenter(this.utilProvider.get(), this.photoUploadManagerProvider.get(), this.createDiscussionUseCaseProvider.get(), this.getProductUseCaseProvider.get(), this.getPhotoUseCaseProvider.get()));
    }

    /**
     * Entry point used by the component; parameters are passed straight through in the same order.
     */
    public static Factory<CreateDiscussionPresenter> create(MembersInjector<CreateDiscussionPresenter> membersInjector,
                                                            Provider<EmailValidator> utilProvider,
                                                            Provider<PhotoUploadManager> photoUploadManagerProvider,
                                                            Provider<ProfileRepository> errorHelperProvider,
                                                            Provider<DiscussionUseCase> getProductUseCaseProvider,
                                                            Provider<ImageUploadInteractor> getPhotoUseCaseProvider) {
        return new CreateDiscussionPresenter_Factory(membersInjector, utilProvider, photoUploadManagerProvider, errorHelperProvider, getProductUseCaseProvider, getPhotoUseCaseProvider);
    }
}
