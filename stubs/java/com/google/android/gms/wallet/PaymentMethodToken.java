// Stand-in for the Google Play services wallet SDK (not served by any registry): the token of a paid sheet.
package com.google.android.gms.wallet;

public final class PaymentMethodToken {
    private final String token;

    PaymentMethodToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
