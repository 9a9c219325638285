/*
 * Supplies the payment objects as singletons. A single PaymentsClient is created for the build's
 * wallet environment and handed to GooglePayDelegate along with the encoder, request factory and
 * payment-link interactor. SamsungPayDelegate shares the same Base64Encoder but uses
 * SamsungPayHelper and no PaymentsClient.
 */
package store.panda.client.di2

import android.content.Context
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import store.panda.client.domain.usecase.PaymentLinkInteractor
import store.panda.client.presentation.delegates.samsungpay.SamsungPayDelegate
import store.panda.client.presentation.delegates.samsungpay.SamsungPayHelper
import store.panda.client.presentation.delegates.googlepay.GooglePayDelegate
import store.panda.client.presentation.delegates.googlepay.GooglePayRequestFactory
import store.panda.client.presentation.util.ApiConfig
import store.panda.client.presentation.util.Base64Encoder

@Module
class PaymentModule {

    @Provides
    @Singleton
    fun providePaymentDelegate(
            context: Context,
            paymentsClient: PaymentsClient,
            encoder: Base64Encoder,
            requestProvider: GooglePayRequestFactory,
            paymentProvider: PaymentLinkInteractor
    ): GooglePayDelegate = GooglePayDelegate(context, paymentsClient, encoder, requestProvider, paymentProvider)


    /**
     * Independent of PaymentsClient, so building the Samsung Pay delegate never creates the Google
     * wallet client.
     */
    @Provides
    @Singleton
    fun provideWalletDelegate(
            context: Context,
            encoder: Base64Encoder,
            requestProvider: SamsungPayHelper
    ): SamsungPayDelegate = SamsungPayDelegate(context, encoder, requestProvider)

    @Provides
    @Singleton
    fun providePaymentsClient(context: Context): PaymentsClient {
        // Only release builds use WalletConstants.ENVIRONMENT_PRODUCTION. Every other build talks
        // to the test wallet environment.
        return Wallet.getPaymentsClient(context, Wallet.WalletOptions.Builder()
                .setEnvironment(if (ApiConfig.isReleaseBuild()) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST)
                .build()
        )
    }

}
