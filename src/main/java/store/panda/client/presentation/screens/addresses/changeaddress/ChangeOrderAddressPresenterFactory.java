/*
 * Supplies Dagger with ChangeOrderAddressPresenter instances in two phases. The constructor takes
 * a DeliveryRepository and a PurchaseInteractor, both pulled from their providers. The stored
 * members injector then sets any field-injected members before the presenter is returned. No
 * presenter is cached, so each get() call yields a distinct object.
 */
package store.panda.client.presentation.screens.addresses.changeaddress;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.usecase.DeliveryRepository;
import store.panda.client.domain.usecase.PurchaseInteractor;

public final class ChangeOrderAddressPresenterFactory implements Factory<ChangeOrderAddressPresenter> {

    /**
     * Despite the name, this is a MembersInjector, applied only after construction, not a
     * Provider.
     */
    private final MembersInjector<ChangeOrderAddressPresenter> presenterProvider;
    private final Provider<DeliveryRepository> deliveryRepositoryProvider;
    private final Provider<PurchaseInteractor> purchaseInteractorProvider;

    public ChangeOrderAddressPresenterFactory(MembersInjector<ChangeOrderAddressPresenter> presenterProvider, Provider<DeliveryRepository> deliveryRepositoryProvider, Provider<PurchaseInteractor> purchaseInteractorProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert deliveryRepositoryProvider != null;
        this.deliveryRepositoryProvider = deliveryRepositoryProvider;
        assert purchaseInteractorProvider != null;
        this.purchaseInteractorProvider = purchaseInteractorProvider;
    }

    @Override
    public ChangeOrderAddressPresenter get() {
        // Argument order must match the presenter constructor: repository first, interactor
        // second. Each provider is asked anew here, so any scoping comes from those providers.
        return MembersInjectors.injectMembers(presenterProvider, new ChangeOrderAddressPresenter(deliveryRepositoryProvider.get(), purchaseInteractorProvider.get()));
    }

    /**
     * Static entry point for wiring code; same as calling the constructor.
     */
    public static Factory<ChangeOrderAddressPresenter> create(MembersInjector<ChangeOrderAddressPresenter> presenterProvider, Provider<DeliveryRepository> deliveryRepositoryProvider, Provider<PurchaseInteractor> purchaseInteractorProvider) {
        return new ChangeOrderAddressPresenterFactory(presenterProvider, deliveryRepositoryProvider, purchaseInteractorProvider);
    }
}
