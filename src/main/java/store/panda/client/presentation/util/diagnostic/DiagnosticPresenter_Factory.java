package store.panda.client.presentation.util.diagnostic;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.data.local.DeviceInfo;
import store.panda.client.domain.usecase.DiagnosticsUseCase;
import store.panda.client.presentation.util.TimeSyncPresenter;

/**
 * Builds a DiagnosticPresenter from three providers, then runs members injection on it.
 * resourceProvider supplies the TimeSyncPresenter and repositoryProvider supplies the DeviceInfo.
 */
public final class DiagnosticPresenter_Factory implements Factory<DiagnosticPresenter> {
    private final MembersInjector<DiagnosticPresenter> membersInjector;

    private final Provider<DiagnosticsUseCase> useCase;

    private final Provider<TimeSyncPresenter> resourceProvider;

    private final Provider<DeviceInfo> repositoryProvider;

    public DiagnosticPresenter_Factory(MembersInjector<DiagnosticPresenter> membersInjector,
            Provider<DiagnosticsUseCase> useCase, Provider<TimeSyncPresenter> resourceProvider, Provider<DeviceInfo> repositoryProvider) {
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
            Provider<DiagnosticsUseCase> useCase, Provider<TimeSyncPresenter> resourceProvider,
            Provider<DeviceInfo> repositoryProvider) {
        return new DiagnosticPresenter_Factory(membersInjector, useCase, resourceProvider, repositoryProvider);
    }

    @Override
    public DiagnosticPresenter get() {
        // Arguments are pulled in the DiagnosticPresenter constructor's order: use case,
        // TimeSyncPresenter, DeviceInfo. Field injection runs after construction.
        return MembersInjectors.injectMembers(membersInjector,
                new DiagnosticPresenter(useCase.get(), resourceProvider.get(), repositoryProvider.get()));
    }
}
