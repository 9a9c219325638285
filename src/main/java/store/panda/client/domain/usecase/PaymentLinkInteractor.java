/*
 * Combines a network call with stored state. getPaymentLink sends the request to api.createOrder
 * and emits only the payment link string. The other three methods write, read and clear a
 * WalletToken held in preferences as the auth payload.
 */
package store.panda.client.domain.usecase;

import rx.functions.Func1;
import rx.Observable;
import store.panda.client.data.local.PreferenceStorage;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.request.PaymentRequest;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.PaymentLinkResponse;
import store.panda.client.presentation.delegates.googlepay.WalletToken;

public class PaymentLinkInteractor {
    private final PandaApi api;
    private final PreferenceStorage preferences;

    public PaymentLinkInteractor(PandaApi api, PreferenceStorage preferenceStorage) {
        this.api = api;
        this.preferences = preferenceStorage;
    }

    public Observable<String> getPaymentLink(PaymentRequest payParams) {
        // Unwraps ApiResponse, then PaymentLinkResponse, leaving only the link.
        return this.api.createOrder(payParams).map(new Func1<ApiResponse<PaymentLinkResponse>, String>() {
            public String call(ApiResponse<PaymentLinkResponse> result) {
                return result.getData().getPaymentLink();
            }
        });
    }

    /**
     * The token stored last is what getPaymentListener returns until clearPaymentListener runs.
     */
    public void setPaymentListener(WalletToken payload) {
        this.preferences.setAuthPayload(payload);
    }

    public WalletToken getPaymentListener() {
        return this.preferences.getAuthPayload();
    }

    public void clearPaymentListener() {
        this.preferences.clearAuthPayload();
    }
}
