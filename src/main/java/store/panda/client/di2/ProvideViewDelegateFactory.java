package store.panda.client.di2;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

import store.panda.client.domain.usecase.AccountService;
import store.panda.client.domain.usecase.OrderInfoUseCase;
import store.panda.client.domain.usecase.PrivacyPolicyUseCase;
import store.panda.client.presentation.delegates.policy.PolicyLinkResolver;
import store.panda.client.presentation.delegates.policy.PrivacyDelegate;

/**
 * Supplies the PrivacyDelegate that ActivityModule.providePrivacyDelegate builds from four held
 * dependencies.
 */
public final class ProvideViewDelegateFactory implements c_2<PrivacyDelegate> {
    private final ActivityModule module;

    private final a_2<AccountService> interactor;

    private final a_2<OrderInfoUseCase> cartInteractor;

    private final a_2<PrivacyPolicyUseCase> checkoutInteractor;

    private final a_2<PolicyLinkResolver> delegateConfig;

    /**
     * The assert checks run only when JVM assertions are enabled; otherwise a null is stored and
     * only surfaces when a() is called.
     */
    public ProvideViewDelegateFactory(ActivityModule module, a_2<AccountService> interactor, a_2<OrderInfoUseCase> cartInteractor, a_2<PrivacyPolicyUseCase> checkoutInteractor, a_2<PolicyLinkResolver> delegateConfig) {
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
    public PrivacyDelegate a() {
        return provideViewDelegate();
    }

    /**
     * a() is called on each dependency on every call, not once at construction, and the arguments
     * go in the order the module method declares them.
     */
    public PrivacyDelegate provideViewDelegate() {
        return g_2.a(module.providePrivacyDelegate(interactor.a(), cartInteractor.a(), checkoutInteractor.a(), delegateConfig.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<PrivacyDelegate> create(ActivityModule module, a_2<AccountService> interactor, a_2<OrderInfoUseCase> cartInteractor, a_2<PrivacyPolicyUseCase> checkoutInteractor, a_2<PolicyLinkResolver> delegateConfig) {
        return new ProvideViewDelegateFactory(module, interactor, cartInteractor, checkoutInteractor, delegateConfig);
    }
}
