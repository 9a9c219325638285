package store.panda.client.presentation.screens.promobanner;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.util.ViewLimitChecker;

/**
 * Sets the presenter's interactor field. The assert below is checked only when assertions are
 * enabled.
 */
public final class PromoBannerPresenterMembersInjector implements MembersInjector<PromoBannerPresenter> {

	private final Provider<ViewLimitChecker> interactorProvider;

	public PromoBannerPresenterMembersInjector(Provider<ViewLimitChecker> interactorProvider) {
		assert interactorProvider != null;
		this.interactorProvider = interactorProvider;
	}

	public static MembersInjector<PromoBannerPresenter> create(Provider<ViewLimitChecker> interactorProvider) {
		return new PromoBannerPresenterMembersInjector(interactorProvider);
	}

	@Override
	public void injectMembers(PromoBannerPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Each injection takes a value from the provider, so two presenters share an interactor
		// only if the provider returns the same one.
		instance.interactor = interactorProvider.get();
	}
}
