package store.panda.client.presentation.util.diagnostic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.data.resources.ResourceManager;
import store.panda.client.domain.interactor.DiagnosticsInteractor;
import store.panda.client.presentation.util.DataSyncHelper;

/**
 * Builds a DiagnosticPresenter from three providers, then runs members injection on it.
 * resourceProvider supplies the TimeSyncPresenter and repositoryProvider supplies the DeviceInfo.
 */
public final class DiagnosticPresenter_Factory implements Factory<DiagnosticPresenter> {
    private final MembersInjector<DiagnosticPresenter> membersInjector;

    private final Provider<DiagnosticsInteractor> useCase;

    private final Provider<DataSyncHelper> resourceProvider;

    private final Provider<ResourceManager> repositoryProvider;

    public DiagnosticPresenter_Factory(MembersInjector<DiagnosticPresenter> membersInjector,
            Provider<DiagnosticsInteractor> useCase, Provider<DataSyncHelper> resourceProvider, Provider<ResourceManager> repositoryProvider) {
        // These asserts only run when assertions are enabled. Otherwise a null provider only
        // surfaces later, in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert useCase != null;
        this.useCase = useCase;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<DiagnosticPresenter> create(
            MembersInjector<DiagnosticPresenter> membersInjector,
            Provider<DiagnosticsInteractor> useCase, Provider<DataSyncHelper> resourceProvider,
            Provider<ResourceManager> repositoryProvider) {
        return new DiagnosticPresenter_Factory(membersInjector, useCase, resourceProvider, repositoryProvider);
    }

    @Override
    public DiagnosticPresenter get() {
        // Arguments are pulled in the DiagnosticPresenter constructor's order: interactor,
        // DataSyncHelper, ResourceManager. Field injection runs after construction.
        return MembersInjectors.injectMembers(membersInjector,
                new DiagnosticPresenter(useCase.get(), resourceProvider.get(), repositoryProvider.get()));
    }
}
