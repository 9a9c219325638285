/*
 * Links a payment id to an encoded Google Pay token. It first exists with the id alone; once the
 * wallet answers, a copy is made with the same id plus the token text.
 */
package store.panda.client.presentation.delegates.googlepay;

import android.text.TextUtils;

public class WalletToken {

    private String token;
    private long tokenId;

    public WalletToken(WalletToken walletToken, String token) {
        this.token = token;
        this.tokenId = walletToken.getTokenId();
    }

    public WalletToken(long tokenId) {
        this.tokenId = tokenId;
    }

    public String getToken() {
        return token;
    }

    public long getTokenId() {
        return tokenId;
    }

    /**
     * A null or empty token always fails, so a WalletToken built from the id alone never matches.
     */
    public boolean matches(long tokenId) {
        return !TextUtils.isEmpty(token) && this.tokenId == tokenId;
    }
}
