/*
 * Builds a new WebPresenter on each get call, passing it a PolicyLinkResolver from its provider
 * and then running the members injector on the new instance.
 */
package store.panda.client.presentation.screens.web;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import store.panda.client.presentation.delegates.policy.PolicyLinkResolver;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final MembersInjector<WebPresenter> membersInjector;

  private final Provider<PolicyLinkResolver> policyLinkResolverProvider;

  public WebPresenter_Factory(
      MembersInjector<WebPresenter> membersInjector,
      Provider<PolicyLinkResolver> policyLinkResolverProvider) {
    // These asserts check the arguments only when Java assertions are enabled; otherwise a null
    // provider fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert policyLinkResolverProvider != null;
    this.policyLinkResolverProvider = policyLinkResolverProvider;
  }

  @Override
  public WebPresenter get() {
    // Constructor injection comes first, so the members injector works on a fully constructed
    // presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new WebPresenter(policyLinkResolverProvider.get()));
  }

  public static Factory<WebPresenter> create(
      MembersInjector<WebPresenter> membersInjector,
      Provider<PolicyLinkResolver> policyLinkResolverProvider) {
    return new WebPresenter_Factory(membersInjector, policyLinkResolverProvider);
  }
}
