/*
 * Sets the presenter field of a DiagnosticActivity from a provider; create is a static shorthand
 * for the constructor.
 */
package store.panda.client.presentation.util.diagnostic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticActivity_MembersInjector
        implements MembersInjector<DiagnosticActivity> {
    private final Provider<DiagnosticPresenter> presenterProvider;

    public DiagnosticActivity_MembersInjector(Provider<DiagnosticPresenter> presenterProvider) {
        // The assert only checks when JVM assertions are enabled, so a null provider is otherwise
        // stored and fails later in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DiagnosticActivity> create(
            Provider<DiagnosticPresenter> presenterProvider) {
        return new DiagnosticActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DiagnosticActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on each call, so whether activities share a presenter
        // depends on the provider.
        instance.presenter = presenterProvider.get();
    }
}
