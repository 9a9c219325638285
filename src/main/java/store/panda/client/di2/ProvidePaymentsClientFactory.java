/*
 * Bridges PaymentModule.providePaymentsClient into a Factory<PaymentsClient>. Each get() asks the
 * Context provider for a Context, hands it to the module and returns the client, with no caching
 * in this class.
 */
package store.panda.client.di2;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePaymentsClientFactory implements Factory<PaymentsClient> {
    private final PaymentModule module;

    private final Provider<Context> context;

    public ProvidePaymentsClientFactory(PaymentModule module, Provider<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public PaymentsClient get() {
        return providePaymentsClient();
    }

    public PaymentsClient providePaymentsClient() {
        // If the module returns null, checkNotNull throws a NullPointerException rather than
        // passing null on to whatever consumes the client.
        return Preconditions.checkNotNull(module.providePaymentsClient(context.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PaymentsClient> create(PaymentModule module, Provider<Context> context) {
        return new ProvidePaymentsClientFactory(module, context);
    }
}
