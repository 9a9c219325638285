// Stand-in for the Google Play services wallet SDK (not served by any registry): the result a payment sheet
// returns in its Intent (extra EXTRA_TOKEN); without that extra there is no payment data.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    static final String EXTRA_TOKEN = "com.google.android.gms.wallet.PaymentData.token";

    private final PaymentMethodToken paymentMethodToken;

    PaymentData(String token) {
        this.paymentMethodToken = new PaymentMethodToken(token);
    }

    public static PaymentData getFromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TOKEN)) {
            return null;
        }
        return new PaymentData(intent.getStringExtra(EXTRA_TOKEN));
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }

    void writeTo(Intent intent) {
        intent.putExtra(EXTRA_TOKEN, paymentMethodToken.getToken());
    }
}
