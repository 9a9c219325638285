/*
 * Adapts the verification library's controller to this app. It sends library logging to
 * android.util.Log, supplies a preferences store that is created once and cached, and returns
 * fixed defaults for the verification flow. The library calls these overrides, and the cached
 * preferences are the only state the class keeps. The defaults are a 60-second IVR timeout,
 * six-character numeric SMS codes, no SMS code templates, no existing profile JSON and the service
 * name "panda_registration".
 */
package store.panda.client.presentation.delegates.login;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import ru.pelraro.libverify.api.UncaughtExceptionListener;
import ru.pelraro.libverify.controls.VerificationController;
import ru.pelraro.libverify.utils.LogReceiver;

public class PandaVerificationController extends VerificationController {

    /**
     * 60 seconds converted to milliseconds, which is 60000. getIvrTimeoutDefault returns this
     * value.
     */
    private static final long IVR_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(60);
    /**
     * The only runtime permission offered to the library. getAllowedPermissions hands out this
     * array only on Android 6.0 and later.
     */
    private static final String[] ALLOWED_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE
    };

    private SharedPreferences preferences;

    public PandaVerificationController(Context context) {
        super(context);
    }

    @Override
    public LogReceiver getLogReceiver() {
        // Each call builds a new anonymous receiver. Every method passes its tag, message and
        // optional throwable to the Log call of the same level (v, e or d).
        return new LogReceiver() {
            public void v(String tag, String message) {
                Log.v(tag, message);
            }

            public void v(String tag, String message, Throwable e) {
                Log.v(tag, message, e);
            }

            public void e(String tag, String message) {
                Log.e(tag, message);
            }

            public void e(String tag, String message, Throwable e) {
                Log.e(tag, message, e);
            }

            public void d(String tag, String message) {
                Log.d(tag, message);
            }

            public void d(String tag, String message, Throwable e) {
                Log.d(tag, message, e);
            }
        };
    }

    /**
     * Logs at error level, using the thread name as the tag, the throwable's toString() as the
     * message and the throwable itself for the stack trace.
     */
    private static void logUncaughtException(Thread thread, Throwable e) {
        Log.e(thread.getName(), e.toString(), e);
    }

    @Override
    public UncaughtExceptionListener getExceptionListener() {
        return (thread, throwable) -> logUncaughtException(thread, throwable);
    }

    @Override
    public SharedPreferences getPreferences() {
        // Created on first use and then cached, so later calls return the same default preferences
        // instance. context is inherited from VerificationController, because this class does not
        // declare it.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    @Override
    public long getIvrTimeoutDefault() {
        return IVR_TIMEOUT_MS;
    }

    @Override
    public String[] getAllowedPermissions() {
        // Runtime permissions exist from API 23 (M) onward. Older versions get null instead of the
        // array.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ALLOWED_PERMISSIONS : null;
    }

    @Override
    public String getAlreadyExistingProfileDataJson() {
        return null;
    }

    @Override
    public int getSmsCodeLengthDefault() {
        // Default SMS code length. Together with isSmsCodeNumericDefault, the default code is six
        // digits.
        return 6;
    }

    @Override
    public Map<String, String> getSmsCodeTemplatesDefault() {
        return null;
    }

    @Override
    public String getVerificationService() {
        return "panda_registration";
    }

    @Override
    public boolean isSmsCodeNumericDefault() {
        return true;
    }
}
