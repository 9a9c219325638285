/*
 * Supplies DiagnosticPresenter instances on demand. Each get() call takes one value from each of
 * the three constructor providers, builds the presenter, and passes it through the members
 * injector before returning it. The factory keeps only its four final dependencies and carries no
 * other state between calls.
 */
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
 */
public final class DiagnosticPresenter_Factory implements Factory<DiagnosticPresenter> {
    /**
     * Runs on each presenter after its constructor returns.
     */
    private final MembersInjector<DiagnosticPresenter> membersInjector;

    /**
     * Supplies the DiagnosticsInteractor, the first constructor argument.
     */
    private final Provider<DiagnosticsInteractor> useCase;

    private final Provider<DataSyncHelper> dataSyncHelperProvider;

    private final Provider<ResourceManager> resourceManagerProvider;

    public DiagnosticPresenter_Factory(MembersInjector<DiagnosticPresenter> membersInjector,
            Provider<DiagnosticsInteractor> useCase, Provider<DataSyncHelper> dataSyncHelperProvider, Provider<ResourceManager> resourceManagerProvider) {
        // These asserts check only when JVM assertions are enabled; otherwise a null provider is
        // stored as is and fails when get() calls it.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert useCase != null;
        this.useCase = useCase;
        assert dataSyncHelperProvider != null;
        this.dataSyncHelperProvider = dataSyncHelperProvider;
        assert resourceManagerProvider != null;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    /**
     * Static shorthand for the constructor, taking the arguments in the same order.
     */
    public static Factory<DiagnosticPresenter> create(
            MembersInjector<DiagnosticPresenter> membersInjector,
            Provider<DiagnosticsInteractor> useCase, Provider<DataSyncHelper> dataSyncHelperProvider,
            Provider<ResourceManager> resourceManagerProvider) {
        return new DiagnosticPresenter_Factory(membersInjector, useCase, dataSyncHelperProvider, resourceManagerProvider);
    }

    @Override
    public DiagnosticPresenter get() {
        // Arguments are pulled in the DiagnosticPresenter constructor's order: interactor,
        // DataSyncHelper, ResourceManager. Field injection runs after construction.
        return MembersInjectors.injectMembers(membersInjector,
                new DiagnosticPresenter(useCase.get(), dataSyncHelperProvider.get(), resourceManagerProvider.get()));
    }
}
