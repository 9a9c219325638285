package store.panda.client.presentation.screens.addresses.changeaddress;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.domain.usecase.PurchaseInteractor;

/**
 * Creates a new ChangeOrderAddressPresenter on every get(), so no instance is shared between
 * callers of this factory.
 */
public final class ChangeOrderAddressPresenterFactory implements Factory<ChangeOrderAddressPresenter> {

    private final MembersInjector<ChangeOrderAddressPresenter> presenterProvider;
    private final Provider<DeliveryRepository> interactorProvider;
    private final Provider<PurchaseInteractor> repositoryProvider;

    /**
     * The asserts only run with Java assertions enabled; otherwise a null provider is stored and
     * fails later, in get().
     */
    public ChangeOrderAddressPresenterFactory(MembersInjector<ChangeOrderAddressPresenter> presenterProvider, Provider<DeliveryRepository> interactorProvider, Provider<PurchaseInteractor> repositoryProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ChangeOrderAddressPresenter get() {
        // Constructor arguments go in the order DeliveryRepository, then PurchaseInteractor. Field
        // injection runs after construction.
        return MembersInjectors.injectMembers(presenterProvider, new ChangeOrderAddressPresenter(interactorProvider.get(), repositoryProvider.get()));
    }

    public static Factory<ChangeOrderAddressPresenter> create(MembersInjector<ChangeOrderAddressPresenter> presenterProvider, Provider<DeliveryRepository> interactorProvider, Provider<PurchaseInteractor> repositoryProvider) {
        return new ChangeOrderAddressPresenterFactory(presenterProvider, interactorProvider, repositoryProvider);
    }
}
