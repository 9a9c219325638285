package store.panda.client.di2;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import dagger.a.c_2;
import dagger.a.g_2;

import javax.a.a_2;

/**
 * Supplies the PaymentsClient that PaymentModule creates from a Context.
 */
public final class ProvidePaymentsClientFactory implements c_2<PaymentsClient> {
    private final PaymentModule module;

    private final a_2<Context> context;

    public ProvidePaymentsClientFactory(PaymentModule module, a_2<Context> context) {
        assert module != null;
        this.module = module;
        assert context != null;
        this.context = context;
    }

    @Override
    public PaymentsClient a() {
        return providePaymentsClient();
    }

    /**
     * Asks the Context dependency and the module on every call; nothing is cached here.
     */
    public PaymentsClient providePaymentsClient() {
        return g_2.a(module.providePaymentsClient(context.a()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static c_2<PaymentsClient> create(PaymentModule module, a_2<Context> context) {
        return new ProvidePaymentsClientFactory(module, context);
    }
}
