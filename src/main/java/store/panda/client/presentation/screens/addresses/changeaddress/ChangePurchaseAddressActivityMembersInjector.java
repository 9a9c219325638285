/*
 * Fills the Dagger-injected fields of ChangePurchaseAddressActivity. It sets three fields: the
 * presenter, a DurationFormatter and a DeliveryAddressMapper. The activity instance is created
 * elsewhere and handed in, so this class only assigns fields and never constructs the activity.
 * The fields must be non-private and in the same package, because they are assigned directly.
 */
package store.panda.client.presentation.screens.addresses.changeaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

import store.panda.client.domain.mapping.DeliveryAddressMapper;
import store.panda.client.presentation.util.DurationFormatter;

public final class ChangePurchaseAddressActivityMembersInjector implements MembersInjector<ChangePurchaseAddressActivity> {

    /**
     * Supplies the activity's addressListPresenter. Each injection calls get(), so a second
     * injection may give a different presenter unless this provider is scoped.
     */
    private final Provider<ChangeOrderAddressPresenter> addressListPresenterProvider;
    private final Provider<DurationFormatter> timerFormatterProvider;
    private final Provider<DeliveryAddressMapper> addressToAddressItemMapperProvider;

    public ChangePurchaseAddressActivityMembersInjector(Provider<ChangeOrderAddressPresenter> addressListPresenterProvider, Provider<DurationFormatter> timerFormatterProvider, Provider<DeliveryAddressMapper> addressToAddressItemMapperProvider) {
        assert addressListPresenterProvider != null;
        this.addressListPresenterProvider = addressListPresenterProvider;
        assert timerFormatterProvider != null;
        this.timerFormatterProvider = timerFormatterProvider;
        assert addressToAddressItemMapperProvider != null;
        this.addressToAddressItemMapperProvider = addressToAddressItemMapperProvider;
    }

    public static MembersInjector<ChangePurchaseAddressActivity> create(Provider<ChangeOrderAddressPresenter> addressListPresenterProvider, Provider<DurationFormatter> timerFormatterProvider, Provider<DeliveryAddressMapper> addressToAddressItemMapperProvider) {
        return new ChangePurchaseAddressActivityMembersInjector(addressListPresenterProvider,
                timerFormatterProvider, addressToAddressItemMapperProvider);
    }

    @Override
    public void injectMembers(ChangePurchaseAddressActivity instance) {
        // A null activity fails fast with a clear message instead of a bare NullPointerException
        // on the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assignment order is fixed, but no field depends on another, so the order carries no
        // meaning here.
        instance.addressListPresenter = addressListPresenterProvider.get();
        instance.timerFormatter = timerFormatterProvider.get();
        instance.addressToAddressItemMapper = addressToAddressItemMapperProvider.get();
    }
}
