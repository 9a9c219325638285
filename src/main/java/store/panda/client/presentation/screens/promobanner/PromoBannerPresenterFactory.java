/*
 * Creates PromoBannerPresenter instances for Dagger: each get() constructs a new presenter with
 * its no-argument constructor, then runs the members injector so the interactor field is set
 * before the presenter is returned.
 */
package store.panda.client.presentation.screens.promobanner;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PromoBannerPresenterFactory implements Factory<PromoBannerPresenter>  {

	private final MembersInjector<PromoBannerPresenter> membersInjector;

	public PromoBannerPresenterFactory(MembersInjector<PromoBannerPresenter> membersInjector) {
		assert membersInjector != null;
		this.membersInjector = membersInjector;
	}

	@Override
	public PromoBannerPresenter get() {
		return MembersInjectors.injectMembers(membersInjector, new PromoBannerPresenter());
	}

	public static Factory<PromoBannerPresenter> create(MembersInjector<PromoBannerPresenter> membersInjector) {
		return new PromoBannerPresenterFactory(membersInjector);
	}
}
