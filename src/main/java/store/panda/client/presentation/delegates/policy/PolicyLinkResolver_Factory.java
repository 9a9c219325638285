/*
 * Dagger factory that builds a new PolicyLinkResolver on every get call, passing it whatever
 * Context the injected provider returns at that moment.
 */
package store.panda.client.presentation.delegates.policy;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PolicyLinkResolver_Factory implements Factory<PolicyLinkResolver> {
  private final Provider<Context> contextProvider;

  public PolicyLinkResolver_Factory(Provider<Context> contextProvider) {
    // The check runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in createPolicyLinkResolver.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PolicyLinkResolver get() {
    return createPolicyLinkResolver();
  }

  public static Factory<PolicyLinkResolver> create(Provider<Context> contextProvider) {
    return new PolicyLinkResolver_Factory(contextProvider);
  }

  public PolicyLinkResolver createPolicyLinkResolver() {
    return new PolicyLinkResolver(contextProvider.get());
  }
}
