// Stand-in for the mail login SDK (not served by any registry): a successful login's authorization code.
package ru.pelraro.auth.sdk;

public class AuthResult {
    private final String authCode;

    public AuthResult(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
