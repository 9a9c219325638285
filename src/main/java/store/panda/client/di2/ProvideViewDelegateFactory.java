package store.panda.client.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.OrderInfoUseCase;
import store.panda.client.domain.usecase.PrivacyPolicyUseCase;
import store.panda.client.presentation.delegates.policy.PolicyLinkResolver;
import store.panda.client.presentation.delegates.policy.PrivacyDelegate;

/**
 * Supplies the PrivacyDelegate that ActivityModule.providePrivacyDelegate builds from four held
 * dependencies.
 */
public final class ProvideViewDelegateFactory implements Factory<PrivacyDelegate> {
    private final ActivityModule module;

    private final Provider<AccountService> interactor;

    private final Provider<OrderInfoUseCase> cartInteractor;

    private final Provider<PrivacyPolicyUseCase> checkoutInteractor;

    private final Provider<PolicyLinkResolver> delegateConfig;

    /**
     * The assert checks run only when JVM assertions are enabled; otherwise a null is stored and
     * only surfaces when a() is called.
     */
    public ProvideViewDelegateFactory(ActivityModule module, Provider<AccountService> interactor, Provider<OrderInfoUseCase> cartInteractor, Provider<PrivacyPolicyUseCase> checkoutInteractor, Provider<PolicyLinkResolver> delegateConfig) {
        assert module != null;
        this.module = module;
        assert interactor != null;
        this.interactor = interactor;
        assert cartInteractor != null;
        this.cartInteractor = cartInteractor;
        assert checkoutInteractor != null;
        this.checkoutInteractor = checkoutInteractor;
        assert delegateConfig != null;
        this.delegateConfig = delegateConfig;
    }

    @Override
    public PrivacyDelegate get() {
        return provideViewDelegate();
    }

    /**
     * a() is called on each dependency on every call, not once at construction, and the arguments
     * go in the order the module method declares them.
     */
    public PrivacyDelegate provideViewDelegate() {
        return Preconditions.checkNotNull(module.providePrivacyDelegate(interactor.get(), cartInteractor.get(), checkoutInteractor.get(), delegateConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PrivacyDelegate> create(ActivityModule module, Provider<AccountService> interactor, Provider<OrderInfoUseCase> cartInteractor, Provider<PrivacyPolicyUseCase> checkoutInteractor, Provider<PolicyLinkResolver> delegateConfig) {
        return new ProvideViewDelegateFactory(module, interactor, cartInteractor, checkoutInteractor, delegateConfig);
    }
}
