// Stand-in for the mail login SDK (not served by any registry). A sign-in service, so it signs nobody in:
// startLogin opens the login page for a result under its request code; the page (a browser) sets no result,
// so the activity gets a cancelled one in onActivityResult, which handleActivityResult turns into
// AuthError.USER_CANCELLED (an OK result carrying an "auth_code" extra, as a test may send, becomes an AuthResult).
package ru.pelraro.auth.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MailRuAuthSdk {

    public static final int REQUEST_CODE = 0x4d52;

    private static MailRuAuthSdk instance;

    private final Context context;
    private OAuthParams oAuthParams;

    private MailRuAuthSdk(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new MailRuAuthSdk(context.getApplicationContext());
        }
    }

    public static synchronized MailRuAuthSdk getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MailRuAuthSdk.initialize(context) was not called");
        }
        return instance;
    }

    public void setOAuthParams(OAuthParams oAuthParams) {
        this.oAuthParams = oAuthParams;
    }

    public void startLogin(Activity activity) {
        Uri page = Uri.parse(oAuthParams != null ? oAuthParams.authUrl : "about:blank");
        if (oAuthParams != null) {
            page = page.buildUpon().appendQueryParameter("client_id", oAuthParams.clientId)
                    .appendQueryParameter("redirect_uri", oAuthParams.redirectUrl)
                    .appendQueryParameter("scope", oAuthParams.scope).appendQueryParameter("response_type", "code").build();
        }
        try {
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, page), REQUEST_CODE);
        } catch (ActivityNotFoundException ignored) {
            // no browser: the login cannot start
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data, MailRuCallback<AuthResult, AuthError> callback) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        final String code = data != null ? data.getStringExtra("auth_code") : null;
        if (resultCode == Activity.RESULT_OK && code != null) {
            callback.onResult(new AuthResult(code));
        } else {
            callback.onError(AuthError.USER_CANCELLED);
        }
        return true;
    }
}
