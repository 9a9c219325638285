// Stand-in for the Google Play services wallet SDK (not served by any registry): no payment sheet exists on
// this host, so isReadyToPay answers false and loadPaymentData fails as cancelled (unless a test sets them).
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private static boolean readyToPay;
    private static String paymentToken;
    private static PaymentDataRequest lastRequest;

    private final int environment;

    PaymentsClient(int environment) {
        this.environment = environment;
    }

    /** For tests: what isReadyToPay answers from now on. */
    public static void setReadyToPay(boolean ready) {
        readyToPay = ready;
    }

    /** For tests: the token the payment sheet returns from now on (null: no sheet, the payment fails as cancelled). */
    public static void setPaymentToken(String token) {
        paymentToken = token;
    }

    /** For tests: what the last payment sheet was asked to charge (null before any). */
    public static PaymentDataRequest lastRequest() {
        return lastRequest;
    }

    public int getEnvironment() {
        return environment;
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPay && !request.allowedPaymentMethods.isEmpty());
    }

    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        lastRequest = request;
        return paymentToken != null ? Tasks.forResult(new PaymentData(paymentToken))
                : Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED)));
    }
}
