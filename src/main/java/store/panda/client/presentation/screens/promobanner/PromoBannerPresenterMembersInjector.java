/*
 * Sets the interactor field of a PromoBannerPresenter from a ViewLimitChecker provider;
 * PromoBannerPresenterFactory runs it right after construction. A null presenter is rejected with
 * a NullPointerException, and the provider is asked for a value on every call.
 */
package store.panda.client.presentation.screens.promobanner;

import dagger.MembersInjector;
import javax.inject.Provider;

import store.panda.client.presentation.util.ViewLimitChecker;

public final class PromoBannerPresenterMembersInjector implements MembersInjector<PromoBannerPresenter> {

	private final Provider<ViewLimitChecker> viewLimitCheckerProvider;

	public PromoBannerPresenterMembersInjector(Provider<ViewLimitChecker> viewLimitCheckerProvider) {
		// Only checked when assertions are enabled.
		assert viewLimitCheckerProvider != null;
		this.viewLimitCheckerProvider = viewLimitCheckerProvider;
	}

	public static MembersInjector<PromoBannerPresenter> create(Provider<ViewLimitChecker> viewLimitCheckerProvider) {
		return new PromoBannerPresenterMembersInjector(viewLimitCheckerProvider);
	}

	@Override
	public void injectMembers(PromoBannerPresenter instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.interactor = viewLimitCheckerProvider.get();
	}
}
