/*
 * Builds the two Google Pay requests that GooglePayDelegate sends: a readiness query and the
 * payment sheet request. Both allow plain and tokenized cards. The payment request also limits
 * networks to Visa and Mastercard and asks for a gateway token, with the gateway parameters taken
 * from string resources.
 */
package store.panda.client.presentation.delegates.googlepay;

import android.content.Context;

import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;

import java.util.Arrays;

import store.panda.client.R;
import store.panda.client.data.model.CartTotals;

public class GooglePayRequestFactory {
    private final Context context;

    public GooglePayRequestFactory(Context context) {
        this.context = context;
    }

    /**
     * Package-private, so only classes in this package, such as GooglePayDelegate, can build these
     * requests.
     */
    IsReadyToPayRequest createReadyRequest() {
        return IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .build();
    }

    PaymentDataRequest createPaymentDataRequest(CartTotals order) {
        return PaymentDataRequest.newBuilder()
                .setTransactionInfo(TransactionInfo.newBuilder()
                        .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                        .setTotalPrice(String.valueOf(order.getOriginalTotalSum().getPrice()))
                        .setCurrencyCode(order.getTotalSum().getCurrency())
                        .build())
                .setCardRequirements(CardRequirements.newBuilder()
                        .addAllowedCardNetworks(Arrays.asList(
                                WalletConstants.CARD_NETWORK_VISA,
                                WalletConstants.CARD_NETWORK_MASTERCARD))
                        .build())
                .setPaymentMethodTokenizationParameters(createTokenizationParameters())
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .build();
    }

    private PaymentMethodTokenizationParameters createTokenizationParameters() {
        return PaymentMethodTokenizationParameters.newBuilder()
                .setPaymentMethodTokenizationType(WalletConstants.PAYMENT_METHOD_TOKENIZATION_TYPE_PAYMENT_GATEWAY)
                .addParameter(context.getString(R.string.gpay_merchant), context.getString(R.string.gpay_merchant_value))
                .addParameter(context.getString(R.string.gpay_gateway), context.getString(R.string.gpay_gateway_value))
                .build();
    }
}
