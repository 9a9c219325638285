/*
 * Supplies a CountriesActivity's presenter field from a Provider: create and the constructor store
 * the provider, and each injectMembers call asks it for a CountriesPresenter and assigns it.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class CountriesActivityMembersInjector implements MembersInjector<CountriesActivity> {

    private final Provider<CountriesPresenter> presenterProvider;

    public CountriesActivityMembersInjector(Provider<CountriesPresenter> presenterProvider) {
        // The assert is checked only when assertions are enabled, so in an ordinary run a null
        // provider is stored without complaint.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CountriesActivity> create(Provider<CountriesPresenter> presenterProvider) {
        return new CountriesActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CountriesActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.countriesPresenter = presenterProvider.get();
        }
    }
}
