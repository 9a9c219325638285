/*
 * Sets a DeliveryBottomSheetFragment's presenter field from a Provider of DeliveryPresenter. The
 * injector keeps the provider it was built with. On each injectMembers call it asks the provider
 * for a presenter and writes it into the fragment, so the field stays unset until injection runs.
 */
package store.panda.client.presentation.screens.delivery;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryBottomSheetFragment_MembersInjector implements MembersInjector<DeliveryBottomSheetFragment> {
    private final Provider<DeliveryPresenter> presenterProvider;

    public DeliveryBottomSheetFragment_MembersInjector(Provider<DeliveryPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DeliveryBottomSheetFragment> create(Provider<DeliveryPresenter> presenterProvider) {
        return new DeliveryBottomSheetFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DeliveryBottomSheetFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked again on every call; whether that yields a new presenter depends
        // on the provider passed in.
        instance.presenter = presenterProvider.get();
    }
}
