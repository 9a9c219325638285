/*
 * Builds a PrivacyDelegate through ActivityModule.providePrivacyDelegate from four collaborators:
 * AccountService, OrderInfoUseCase, PrivacyPolicyUseCase and PolicyLinkResolver, each reached
 * through its own provider. The constructor and the static create only capture the module and
 * providers. get() delegates to provideViewDelegate, which resolves all four and calls the module
 * once per request.
 */
package store.panda.client.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.OrderInfoUseCase;
import store.panda.client.domain.usecase.PrivacyPolicyUseCase;
import store.panda.client.presentation.delegates.policy.PolicyLinkResolver;
import store.panda.client.presentation.delegates.policy.PrivacyDelegate;

public final class ProvideViewDelegateFactory implements Factory<PrivacyDelegate> {
    private final ActivityModule module;

    private final Provider<AccountService> accountService;

    private final Provider<OrderInfoUseCase> orderInfoUseCase;

    private final Provider<PrivacyPolicyUseCase> privacyPolicyUseCase;

    private final Provider<PolicyLinkResolver> policyLinkResolver;

    /**
     * Argument checks use assert, so they run only with assertions enabled; no provider is invoked
     * during construction.
     */
    public ProvideViewDelegateFactory(ActivityModule module, Provider<AccountService> accountService, Provider<OrderInfoUseCase> orderInfoUseCase, Provider<PrivacyPolicyUseCase> privacyPolicyUseCase, Provider<PolicyLinkResolver> policyLinkResolver) {
        assert module != null;
        this.module = module;
        assert accountService != null;
        this.accountService = accountService;
        assert orderInfoUseCase != null;
        this.orderInfoUseCase = orderInfoUseCase;
        assert privacyPolicyUseCase != null;
        this.privacyPolicyUseCase = privacyPolicyUseCase;
        assert policyLinkResolver != null;
        this.policyLinkResolver = policyLinkResolver;
    }

    @Override
    public PrivacyDelegate get() {
        return provideViewDelegate();
    }

    public PrivacyDelegate provideViewDelegate() {
        // The four providers are called left to right, accountService first and policyLinkResolver
        // last; a failure in one skips the rest and the module, and a null from the module becomes
        // a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(module.providePrivacyDelegate(accountService.get(), orderInfoUseCase.get(), privacyPolicyUseCase.get(), policyLinkResolver.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the same five arguments in the same order as the constructor and returns a new factory
     * on each call.
     */
    public static Factory<PrivacyDelegate> create(ActivityModule module, Provider<AccountService> accountService, Provider<OrderInfoUseCase> orderInfoUseCase, Provider<PrivacyPolicyUseCase> privacyPolicyUseCase, Provider<PolicyLinkResolver> policyLinkResolver) {
        return new ProvideViewDelegateFactory(module, accountService, orderInfoUseCase, privacyPolicyUseCase, policyLinkResolver);
    }
}
