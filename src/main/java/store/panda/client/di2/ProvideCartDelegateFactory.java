/*
 * Builds a SamsungPayDelegate on demand by pulling a Context, a Base64Encoder and a
 * SamsungPayHelper from their providers and handing them to PaymentModule.provideWalletDelegate.
 * The static create method and the constructor only capture the module and providers, so nothing
 * is resolved until get() runs. Every get() repeats the whole lookup and the module call.
 */
package store.panda.client.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import store.panda.client.presentation.delegates.samsungpay.SamsungPayDelegate;
import store.panda.client.presentation.delegates.samsungpay.SamsungPayHelper;
import store.panda.client.presentation.util.Base64Encoder;

public final class ProvideCartDelegateFactory implements Factory<SamsungPayDelegate> {
    private final PaymentModule module;

    private final Provider<Context> context;

    private final Provider<Base64Encoder> base64Encoder;

    private final Provider<SamsungPayHelper> samsungPayHelper;

    public ProvideCartDelegateFactory(PaymentModule module, Provider<Context> context, Provider<Base64Encoder> base64Encoder, Provider<SamsungPayHelper> samsungPayHelper) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
        assert base64Encoder != null;
        this.base64Encoder = base64Encoder;
        assert samsungPayHelper != null;
        this.samsungPayHelper = samsungPayHelper;
    }

    @Override
    public SamsungPayDelegate get() {
        return provideCartDelegate();
    }

    public SamsungPayDelegate provideCartDelegate() {
        // Java evaluates the arguments left to right, so the context provider is queried first,
        // then base64Encoder, then samsungPayHelper; a null result from the module becomes a
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(module.provideWalletDelegate(context.get(), base64Encoder.get(), samsungPayHelper.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SamsungPayDelegate> create(PaymentModule module, Provider<Context> context, Provider<Base64Encoder> base64Encoder, Provider<SamsungPayHelper> samsungPayHelper) {
        return new ProvideCartDelegateFactory(module, context, base64Encoder, samsungPayHelper);
    }
}
