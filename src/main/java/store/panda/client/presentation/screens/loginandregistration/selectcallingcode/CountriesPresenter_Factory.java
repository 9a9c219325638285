package store.panda.client.presentation.screens.loginandregistration.selectcallingcode;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import store.panda.client.domain.interactor.CountryProvider;
import store.panda.client.domain.mapper.CountryPhoneMapper;

/**
 * Builds a CountriesPresenter from the interactor and the use case, then runs member injection on
 * it, so injected fields are set before anyone receives the instance.
 */
public final class CountriesPresenter_Factory implements Factory<CountriesPresenter> {

    private final MembersInjector<CountriesPresenter> membersInjector;
    private final Provider<CountryProvider> interactorProvider;
    private final Provider<CountryPhoneMapper> useCaseProvider;

    public CountriesPresenter_Factory(MembersInjector<CountriesPresenter> membersInjector,
                                      Provider<CountryProvider> interactorProvider,
                                      Provider<CountryPhoneMapper> useCaseProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider fails
        // later, at get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    @Override
    public CountriesPresenter get() {
        return createPresenter();
    }

    /**
     * Every call constructs a new presenter from what the two providers return at that moment.
     */
    public CountriesPresenter createPresenter() {
        return MembersInjectors.injectMembers(
        membersInjector,
        new CountriesPresenter(interactorProvider.get(), useCaseProvider.get()));
    }

    public static Factory<CountriesPresenter> create(MembersInjector<CountriesPresenter> membersInjector,
                                                     Provider<CountryProvider> interactorProvider,
                                                     Provider<CountryPhoneMapper> useCaseProvider) {
        return new CountriesPresenter_Factory(membersInjector, interactorProvider, useCaseProvider);
    }
}
