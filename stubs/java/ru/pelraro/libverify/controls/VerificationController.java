// Stand-in for the phone-verification SDK (libverify, not served by any registry). No SMS gateway exists
// here: for the phone entered it issues a random code of getSmsCodeLengthDefault() digits, "sends" it by
// writing it to the log (and keeps it for lastCodeFor(phone), the way a test reads an SMS), accepts only
// that code and answers through the registered listener on the main thread, a round trip (ANSWER_DELAY_MS) after the
// call, as the service answers over the network. The token it hands over is the
// lowercase hex SHA-256 of "libverify-stand-in:" + the phone's digits, which the backend replacement
// derives the same way.
package ru.pelraro.libverify.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ru.pelraro.libverify.api.UncaughtExceptionListener;
import ru.pelraro.libverify.api.VerificationApi;
import ru.pelraro.libverify.utils.LogReceiver;

public abstract class VerificationController {

    public enum State {
        Initial,
        EnterSmsCode,
        Completed
    }

    private static final String TAG = "libverify";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The verification service's round trip: an answer never comes back within the call that asked for it. */
    private static final long ANSWER_DELAY_MS = 100;
    private static final ScheduledExecutorService NETWORK = Executors.newSingleThreadScheduledExecutor(task -> {
        final Thread thread = new Thread(task, "libverify-network");
        thread.setDaemon(true);
        return thread;
    });
    /** Phone digits to the last code issued for them. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    protected final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VerificationApi.PhoneNumberCheckSession checkSession = new VerificationApi.PhoneNumberCheckSession() {
    };
    private VerificationListener listener;
    private String phone;
    private State state = State.Initial;

    public VerificationController(Context context) {
        this.context = context;
    }

    /** Readies the controller before its first use; here that is a fresh Initial state. */
    public void initLibverify() {
        state = State.Initial;
    }

    public abstract LogReceiver getLogReceiver();

    public abstract UncaughtExceptionListener getExceptionListener();

    public abstract SharedPreferences getPreferences();

    public abstract long getIvrTimeoutDefault();

    public abstract String[] getAllowedPermissions();

    public abstract String getAlreadyExistingProfileDataJson();

    public abstract int getSmsCodeLengthDefault();

    public abstract Map<String, String> getSmsCodeTemplatesDefault();

    public abstract String getVerificationService();

    public abstract boolean isSmsCodeNumericDefault();

    /** The code last "sent by SMS" to this phone (any formatting; only digits count), or null. */
    public static String lastCodeFor(String phone) {
        return phone == null ? null : CODES.get(digits(phone));
    }

    public void setListener(VerificationListener listener) {
        this.listener = listener;
    }

    public void onStart(String phoneNumber) {
        phone = phoneNumber;
        if (phoneNumber == null || digits(phoneNumber).length() < 5) {
            post(() -> listener.onError(VerificationApi.FailReason.INCORRECT_PHONE_NUMBER));
            return;
        }
        sendCode();
    }

    public void onResendSms() {
        if (phone == null) {
            post(() -> listener.onError(VerificationApi.FailReason.INCORRECT_PHONE_NUMBER));
            return;
        }
        sendCode();
    }

    public void onEnterSmsCode(String code) {
        final String expected = lastCodeFor(phone);
        if (state != State.EnterSmsCode || expected == null || !expected.equals(code)) {
            post(() -> listener.onError(VerificationApi.FailReason.INCORRECT_SMS_CODE));
            return;
        }
        state = State.Completed;
        final String verifiedPhone = phone;
        final String token = tokenFor(verifiedPhone);
        final String sessionId = UUID.randomUUID().toString();
        post(() -> listener.onCompleted(verifiedPhone, token, sessionId));
    }

    public int getSmsCodeLength() {
        return getSmsCodeLengthDefault();
    }

    /** The app confirms it used the result: the code is spent. */
    public void onConfirmed() {
        reset();
    }

    public void onCancel(VerificationApi.CancelReason reason) {
        reset();
    }

    public void softSignOut() {
        reset();
    }

    public VerificationApi.PhoneNumberCheckSession getPhoneCheckSession() {
        return checkSession;
    }

    /** No SIM card is read here, so there is no suggestion. */
    public String getSuggestedPhoneNumber() {
        return null;
    }

    private void sendCode() {
        final int length = getSmsCodeLength();
        final StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10));
        }
        CODES.put(digits(phone), code.toString());
        state = State.EnterSmsCode;
        final String message = "SMS to +" + digits(phone) + " (" + getVerificationService() + "): code " + code;
        final LogReceiver logReceiver = getLogReceiver();
        if (logReceiver != null) {
            logReceiver.d(TAG, message);
        } else {
            Log.d(TAG, message);
        }
        post(() -> listener.onStateChanged(State.EnterSmsCode));
    }

    private void reset() {
        if (phone != null) {
            CODES.remove(digits(phone));
        }
        phone = null;
        state = State.Initial;
    }

    private void post(Runnable callback) {
        NETWORK.schedule(() -> mainHandler.post(() -> {
            if (listener != null) {
                callback.run();
            }
        }), ANSWER_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private static String digits(String phone) {
        return phone.replaceAll("\\D", "");
    }

    private static String tokenFor(String phone) {
        try {
            final byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(("libverify-stand-in:" + digits(phone)).getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
