/*
 * Runs the Google Pay part of checkout: availability checks, a readiness query, opening the
 * payment sheet, and turning the activity result into an encoded token. checkReadyToPay feeds the
 * Play services answer into a shared BehaviorSubject. requestPayment first stores a WalletToken
 * holding only the payment id in PaymentLinkInteractor, and the later activity result replaces it
 * with a copy carrying the Base64 token. The context must be an Activity, and that activity must
 * forward onActivityResult here for the result to be handled.
 */
package store.panda.client.presentation.delegates.googlepay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import store.panda.client.R;
import store.panda.client.data.model.CartTotals;
import store.panda.client.data.model.CheckoutInfo;
import store.panda.client.domain.usecase.PaymentLinkInteractor;
import store.panda.client.presentation.util.Base64Encoder;

public class GooglePayDelegate {
    /**
     * Tags the payment sheet result so onActivityResult can ignore results from other requests.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 1001;

    private final PaymentsClient paymentsClient;
    private final Context context;
    private final GooglePayRequestFactory requestFactory;
    private final Base64Encoder tokenEncoder;
    private final PaymentLinkInteractor paymentInteractor;
    /**
     * Keeps the latest readiness answer so late subscribers still receive it; it is shared across
     * all checkReadyToPay calls.
     */
    private BehaviorSubject<Boolean> readySubject;

    public GooglePayDelegate(Context context,
                             PaymentsClient paymentsClient,
                             Base64Encoder tokenEncoder,
                             GooglePayRequestFactory requestFactory,
                             PaymentLinkInteractor paymentInteractor) {

        this.context = context;
        this.paymentsClient = paymentsClient;
        this.requestFactory = requestFactory;
        this.tokenEncoder = tokenEncoder;

        this.readySubject = BehaviorSubject.create();
        this.paymentInteractor = paymentInteractor;
    }

    public boolean isPaymentAvailable(CheckoutInfo checkoutInfo, boolean enabled) {
        // Only a cart whose total price is above 0 qualifies; a zero total hides the option even
        // when enabled is true.
        return enabled && checkoutInfo.getCartTotals().getTotalSum().getPrice() > 0;
    }

    public String getPaymentTitle() {
        return context.getString(R.string.credit_card_google_pay);
    }

    public Observable<Boolean> checkReadyToPay() {
        IsReadyToPayRequest readyRequest = requestFactory.createReadyRequest();
        // Each call sends a new readiness request; the answer reaches the subject asynchronously
        // through the listener.
        Task<Boolean> readyTask = paymentsClient.isReadyToPay(readyRequest);
        readyTask.addOnCompleteListener(task -> onReadyResult(readyTask, task));

        // The first value must arrive within 10 seconds, or the timeout raises an error that
        // onReadyError maps to false; after the first value, Observable.never puts no time limit
        // on later values.
        return readySubject.timeout(() -> Observable.timer(10L, TimeUnit.SECONDS),
                                    ready -> Observable.never())
                .onErrorReturn(GooglePayDelegate::onReadyError);
    }

    private void onReadyResult(Task<Boolean> readyTask, Task<Boolean> task) {
        try {
            // getResult throws ApiException when Play services fails the request, and that case is
            // reported as not ready rather than as an error.
            boolean isReady = readyTask.getResult(ApiException.class);
            readySubject.onNext(isReady);
        } catch (ApiException ae) {
            readySubject.onNext(false);
        }
    }

    private static Boolean onReadyError(Throwable throwable) {
        return false;
    }

    public void requestPayment(CartTotals cartTotals, long paymentId) {
        // The payment id is stored before the sheet opens, so handlePaymentData can attach the
        // token to it later.
        paymentInteractor.setPaymentListener(new WalletToken(paymentId));
        PaymentDataRequest paymentDataRequest = requestFactory.createPaymentDataRequest(cartTotals);
        Task<PaymentData> paymentDataTask = paymentsClient.loadPaymentData(paymentDataRequest);
        // Shows the payment sheet and delivers the outcome to the activity's onActivityResult
        // under LOAD_PAYMENT_DATA_REQUEST_CODE; the cast throws if the context is not an Activity.
        AutoResolveHelper.resolveTask(
                paymentDataTask, (Activity) context, LOAD_PAYMENT_DATA_REQUEST_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LOAD_PAYMENT_DATA_REQUEST_CODE) {
            return;
        }
        // Cancellation and any other result code fall to default and are ignored, without an error
        // message.
        switch (resultCode) {
            case Activity.RESULT_OK:
                handlePaymentData(data);
                break;
            case AutoResolveHelper.RESULT_ERROR:
                handleResolution(data);
                break;
            default:
                break;
        }
    }

    private void handleResolution(Intent data) {
        // The status is only logged; the user sees the same generic error whatever the status
        // says.
        Status autoResolveStatus = AutoResolveHelper.getStatusFromIntent(data);
        if (autoResolveStatus != null) {
            Timber.d(autoResolveStatus.toString());
        }
        showError();
    }

    private void handlePaymentData(final Intent data) {
        final PaymentData paymentData = PaymentData.getFromIntent(data);
        WalletToken walletToken = paymentInteractor.getPaymentListener();

        // Both the payment data and the WalletToken stored by requestPayment are needed; if either
        // is missing, an error is shown and nothing is stored.
        if (paymentData != null && walletToken != null) {
            final String paymentInfo = paymentData.getPaymentMethodToken().getToken();

            try {
                String tokenEnc = tokenEncoder.encodeBase64(paymentInfo);
                // The new WalletToken keeps the earlier payment id and adds the encoded token,
                // after which matches returns true for that id.
                paymentInteractor.setPaymentListener(new WalletToken(walletToken, tokenEnc));
            } catch (UnsupportedEncodingException e) {
                Timber.e(e);
                showError();
            }

        } else {
            showError();
        }
    }

    private void showError() {
        Toast.makeText(context, context.getString(R.string.wallet_payment_error), Toast.LENGTH_SHORT).show();
    }
}
