// Stand-in for the mail login SDK (not served by any registry): the OAuth settings of a login.
package ru.pelraro.auth.sdk;

public class OAuthParams {
    final String authUrl;
    final String redirectUrl;
    final String scope;
    final String clientId;

    private OAuthParams(String authUrl, String redirectUrl, String scope, String clientId) {
        this.authUrl = authUrl;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
        this.clientId = clientId;
    }

    public static OAuthParams newInstance(String authUrl, String redirectUrl, String scope, String clientId) {
        return new OAuthParams(authUrl, redirectUrl, scope, clientId);
    }
}
