package store.panda.client.di2;

import android.content.Context;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

import store.panda.client.presentation.delegates.samsungpay.SamsungPayDelegate;
import store.panda.client.presentation.delegates.samsungpay.SamsungPayHelper;
import store.panda.client.presentation.util.Base64Encoder;

/**
 * Supplies the SamsungPayDelegate that PaymentModule.provideWalletDelegate builds from a context,
 * Base64Encoder and SamsungPayHelper.
 */
public final class ProvideCartDelegateFactory implements c_2<SamsungPayDelegate> {
    private final PaymentModule module;

    private final a_2<Context> context;

    private final a_2<Base64Encoder> uiUtils;

    private final a_2<SamsungPayHelper> cartDelegateConfig;

    public ProvideCartDelegateFactory(PaymentModule module, a_2<Context> context, a_2<Base64Encoder> uiUtils, a_2<SamsungPayHelper> cartDelegateConfig) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert uiUtils != null;
        this.uiUtils = uiUtils;
        assert cartDelegateConfig != null;
        this.cartDelegateConfig = cartDelegateConfig;
    }

    @Override
    public SamsungPayDelegate a() {
        return provideCartDelegate();
    }

    /**
     * The three dependencies are asked on every call and passed in the order provideWalletDelegate
     * declares them.
     */
    public SamsungPayDelegate provideCartDelegate() {
        return g_2.a(module.provideWalletDelegate(context.a(), uiUtils.a(), cartDelegateConfig.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<SamsungPayDelegate> create(PaymentModule module, a_2<Context> context, a_2<Base64Encoder> uiUtils, a_2<SamsungPayHelper> cartDelegateConfig) {
        return new ProvideCartDelegateFactory(module, context, uiUtils, cartDelegateConfig);
    }
}
