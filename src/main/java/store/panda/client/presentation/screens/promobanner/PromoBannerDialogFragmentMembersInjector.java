/*
 * Assigns the presenter field of a PromoBannerDialogFragment from a Dagger provider; the fragment
 * triggers this itself from onViewCreated through its activity component. A null fragment is
 * rejected with a NullPointerException.
 */
package store.panda.client.presentation.screens.promobanner;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PromoBannerDialogFragmentMembersInjector implements MembersInjector<PromoBannerDialogFragment>  {

	private final Provider<PromoBannerPresenter> presenterProvider;

	public PromoBannerDialogFragmentMembersInjector(Provider<PromoBannerPresenter> presenterProvider) {
		assert presenterProvider != null;
		this.presenterProvider = presenterProvider;
	}

	public static MembersInjector<PromoBannerDialogFragment> create(Provider<PromoBannerPresenter> presenterProvider) {
		return new PromoBannerDialogFragmentMembersInjector(presenterProvider);
	}

	@Override
	public void injectMembers(PromoBannerDialogFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// A value is requested from the provider on every call.
		instance.presenter = presenterProvider.get();
	}
}
