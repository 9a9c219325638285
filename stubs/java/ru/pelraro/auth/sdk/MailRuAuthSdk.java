// Stand-in for the mail login SDK (not served by any registry). A sign-in service, so it signs nobody in:
// startLogin opens no login page and hands the activity a cancelled result under its request code, which
// handleActivityResult turns into AuthError.USER_CANCELLED (an OK result carrying an "auth_code" extra,
// as a test may send, becomes an AuthResult).
package ru.pelraro.auth.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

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
        try {
            activity.createPendingResult(REQUEST_CODE, new Intent(), PendingIntent.FLAG_ONE_SHOT)
                    .send(activity, Activity.RESULT_CANCELED, null);
        } catch (PendingIntent.CanceledException ignored) {
            // the activity is gone: nobody waits for the answer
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
