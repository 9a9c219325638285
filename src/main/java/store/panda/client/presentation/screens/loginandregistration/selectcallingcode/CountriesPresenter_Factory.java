/*
 * Builds CountriesPresenter instances for dependency injection. get delegates to createPresenter,
 * which takes a CountryProvider and a CountryPhoneMapper from their providers and passes them to
 * the constructor. It then runs the members injector on the new presenter, so field injection
 * happens after construction. Each call creates a new presenter and calls both providers again.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.CountryProvider;
import store.panda.client.domain.mapper.CountryPhoneMapper;

public final class CountriesPresenter_Factory implements Factory<CountriesPresenter> {

    private final MembersInjector<CountriesPresenter> membersInjector;
    private final Provider<CountryProvider> countryProviderProvider;
    private final Provider<CountryPhoneMapper> countryPhoneMapperProvider;

    public CountriesPresenter_Factory(MembersInjector<CountriesPresenter> membersInjector,
                                      Provider<CountryProvider> countryProviderProvider,
                                      Provider<CountryPhoneMapper> countryPhoneMapperProvider) {
        // These asserts are checked only when assertions are enabled, so in an ordinary run null
        // arguments are not rejected here.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert countryProviderProvider != null;
        this.countryProviderProvider = countryProviderProvider;
        assert countryPhoneMapperProvider != null;
        this.countryPhoneMapperProvider = countryPhoneMapperProvider;
    }

    @Override
    public CountriesPresenter get() {
        return createPresenter();
    }

    public CountriesPresenter createPresenter() {
        // injectMembers hands back the same presenter it was given, after injecting its fields.
        return MembersInjectors.injectMembers(
        membersInjector,
        new CountriesPresenter(countryProviderProvider.get(), countryPhoneMapperProvider.get()));
    }

    public static Factory<CountriesPresenter> create(MembersInjector<CountriesPresenter> membersInjector,
                                                     Provider<CountryProvider> countryProviderProvider,
                                                     Provider<CountryPhoneMapper> countryPhoneMapperProvider) {
        return new CountriesPresenter_Factory(membersInjector, countryProviderProvider, countryPhoneMapperProvider);
    }
}
