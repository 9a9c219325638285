/*
 * Builds CreateDiscussionPresenter objects in two steps. It takes one dependency from each of five
 * providers and passes them to the constructor in a fixed order. It then hands the new object to a
 * members injector for field injection. Nothing is cached, so every get or createInstance call
 * returns a separate presenter with freshly requested dependencies.
 */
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

public final class CreateDiscussionPresenter_Factory implements Factory<CreateDiscussionPresenter> {
    private final MembersInjector<CreateDiscussionPresenter> membersInjector;
    private final Provider<EmailValidator> emailValidatorProvider;
    private final Provider<PhotoUploadManager> photoUploadManagerProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    /**
     * Supplies the DiscussionUseCase that goes in as the presenter's fourth constructor argument.
     */
    private final Provider<DiscussionUseCase> getProductUseCaseProvider;
    private final Provider<ImageUploadInteractor> imageUploadInteractorProvider;

    public CreateDiscussionPresenter_Factory(MembersInjector<CreateDiscussionPresenter> membersInjector,
                                             Provider<EmailValidator> emailValidatorProvider,
                                             Provider<PhotoUploadManager> photoUploadManagerProvider,
                                             Provider<ProfileRepository> profileRepositoryProvider,
                                             Provider<DiscussionUseCase> getProductUseCaseProvider,
                                             Provider<ImageUploadInteractor> imageUploadInteractorProvider) {
        // These assert checks run only when the JVM has assertions enabled. In a normal run a null
        // provider is stored as is and fails later, when get is called on it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert emailValidatorProvider != null;
        this.emailValidatorProvider = emailValidatorProvider;
        assert photoUploadManagerProvider != null;
        this.photoUploadManagerProvider = photoUploadManagerProvider;
        assert profileRepositoryProvider != null;
        this.profileRepositoryProvider = profileRepositoryProvider;
        assert getProductUseCaseProvider != null;
        this.getProductUseCaseProvider = getProductUseCaseProvider;
        assert imageUploadInteractorProvider != null;
        this.imageUploadInteractorProvider = imageUploadInteractorProvider;
    }

    /**
     * get only delegates to createInstance, so both entry points build a new presenter.
     */
    @Override
    public CreateDiscussionPresenter get() {
        return createInstance();
    }

    public CreateDiscussionPresenter createInstance() {
        // The get calls follow the constructor's parameter order: email validator, upload manager,
        // profile repository, discussion use case, image upload interactor. Field injection
        // through membersInjector happens after construction, so fields it sets are not yet filled
        // while the constructor runs.
        return MembersInjectors.injectMembers(this.membersInjector, new CreateDiscussionPresenter(this.emailValidatorProvider.get(), this.photoUploadManagerProvider.get(), this.profileRepositoryProvider.get(), this.getProductUseCaseProvider.get(), this.imageUploadInteractorProvider.get()));
    }

    /**
     * The third parameter, named errorHelperProvider, is passed into the profile repository slot,
     * so callers must hand a ProfileRepository provider in that position.
     */
    public static Factory<CreateDiscussionPresenter> create(MembersInjector<CreateDiscussionPresenter> membersInjector,
                                                            Provider<EmailValidator> emailValidatorProvider,
                                                            Provider<PhotoUploadManager> photoUploadManagerProvider,
                                                            Provider<ProfileRepository> errorHelperProvider,
                                                            Provider<DiscussionUseCase> getProductUseCaseProvider,
                                                            Provider<ImageUploadInteractor> imageUploadInteractorProvider) {
        return new CreateDiscussionPresenter_Factory(membersInjector, emailValidatorProvider, photoUploadManagerProvider, errorHelperProvider, getProductUseCaseProvider, imageUploadInteractorProvider);
    }
}
