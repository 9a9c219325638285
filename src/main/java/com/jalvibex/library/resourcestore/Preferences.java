/*
 * Stores the library's persistent state in a private SharedPreferences file named "jalvibex":
 * strings, flags and numbers directly, and Serializable objects such as the device identity,
 * session response and generation list as Base64 text of Java serialization. Each setter uses
 * apply, so a write is visible to reads at once and reaches disk asynchronously. Optional numbers
 * are read through contains, so a missing entry comes back as null instead of a default. clean
 * wipes everything except the session parameters and the screen density.
 */
package com.jalvibex.library.resourcestore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.jalvibex.library.data.DeviceIdentity;
import com.jalvibex.library.data.GenerationInfo;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/** What the library keeps between runs: identity, email, session and sending state. */
public class Preferences {
    /**
     * Keys inside the preferences file; values stored under a key are only found again under the
     * same name.
     */
    private static final String APP_ID = "app_id";
    private static final String EMAIL = "email";
    private static final String USER_EMAIL = "user_email";
    private static final String DEVICE_IDENTITY = "device_identity";
    private static final String APP_INFO_STORED = "app_info_stored";
    private static final String BACKGROUND_TIMESTAMP = "background_timestamp";
    private static final String BACKGROUND_MODE = "background_mode";
    private static final String STOPPED = "stopped";
    private static final String VERSION = "version";
    private static final String EMAIL_REQUESTED = "email_for_feedback_requested";
    private static final String APP_TOKEN = "app_token";
    private static final String SESSION_PARAMS = "session_params";
    private static final String SESSION_RESPONSE = "session_response";
    private static final String GENERATIONS = "generations";
    private static final String GENERATION = "generation";
    private static final String SESSION_UUID = "session_uuid";
    private static final String SCREEN_DENSITY = "screen_density";

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences("jalvibex", Context.MODE_PRIVATE);
    }

    public String getAppId() {
        return prefs.getString(APP_ID, null);
    }

    public void setAppId(String appId) {
        prefs.edit().putString(APP_ID, appId).apply();
    }

    /** The email the user typed on the feedback screen. */
    public String getUserEmail() {
        return prefs.getString(USER_EMAIL, null);
    }

    public void setUserEmail(String email) {
        prefs.edit().putString(USER_EMAIL, email).apply();
    }

    /** The email set through the API or the app info file, in its scrambled form. */
    public byte[] getEmail() {
        String value = prefs.getString(EMAIL, null);
        // NO_WRAP on both sides keeps the stored text on one line and makes this decode the exact
        // reverse of setEmail.
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }

    public void setEmail(byte[] encodedEmail) {
        // A null email is stored as a null string, which SharedPreferences treats as removing the
        // key.
        prefs.edit().putString(EMAIL, encodedEmail == null ? null : Base64.encodeToString(encodedEmail, Base64.NO_WRAP)).apply();
    }

    /** Whether the app gave its own email, which the shared app info file must not replace. */
    public boolean hasOptionalCredentials() {
        return prefs.contains(EMAIL) && prefs.getString(EMAIL, null) != null;
    }

    public DeviceIdentity getDeviceIdentity() {
        return (DeviceIdentity) getObject(DEVICE_IDENTITY);
    }

    public void setDeviceIdentity(DeviceIdentity identity) {
        putObject(DEVICE_IDENTITY, identity);
    }

    public void setAppInfoStored(boolean stored) {
        prefs.edit().putBoolean(APP_INFO_STORED, stored).apply();
    }

    public Long getBackgroundTimestamp() {
        // contains tells "never stored", returned as null, apart from a stored 0.
        return prefs.contains(BACKGROUND_TIMESTAMP) ? prefs.getLong(BACKGROUND_TIMESTAMP, 0) : null;
    }

    public void setBackgroundTimestamp(long timestamp) {
        prefs.edit().putLong(BACKGROUND_TIMESTAMP, timestamp).apply();
    }

    public void clearBackgroundTimestamp() {
        prefs.edit().remove(BACKGROUND_TIMESTAMP).apply();
    }

    public boolean readBackgroundMode(boolean defaultValue) {
        return prefs.getBoolean(BACKGROUND_MODE, defaultValue);
    }

    public void setBackgroundMode(boolean backgroundMode) {
        prefs.edit().putBoolean(BACKGROUND_MODE, backgroundMode).apply();
    }

    public void setStopped(boolean stopped) {
        prefs.edit().putBoolean(STOPPED, stopped).apply();
    }

    /** A session the app stopped starts afresh at the next launch. */
    public boolean needsRestart() {
        return prefs.getBoolean(STOPPED, false);
    }

    public String getStoredVersion() {
        return prefs.getString(VERSION, null);
    }

    public void setStoredVersion(String version) {
        prefs.edit().putString(VERSION, version).apply();
    }

    public boolean isEmailForFeedbackRequested() {
        return prefs.getBoolean(EMAIL_REQUESTED, false);
    }

    public void setEmailForFeedbackRequested(boolean requested) {
        prefs.edit().putBoolean(EMAIL_REQUESTED, requested).apply();
    }

    public String getAppToken() {
        return prefs.getString(APP_TOKEN, null);
    }

    public void setAppToken(String token) {
        prefs.edit().putString(APP_TOKEN, token).apply();
    }

    /** JSON describing app and device, sent when a session is created. */
    public String getSessionParams() {
        return prefs.getString(SESSION_PARAMS, null);
    }

    public void setSessionParams(String params) {
        prefs.edit().putString(SESSION_PARAMS, params).apply();
    }

    public CreateSessionResponse getSessionResponse() {
        return (CreateSessionResponse) getObject(SESSION_RESPONSE);
    }

    public void setSessionResponse(CreateSessionResponse response) {
        putObject(SESSION_RESPONSE, response);
    }

    @SuppressWarnings("unchecked")
    public ArrayList<GenerationInfo> getGenerations() {
        // The cast checks only that the object is an ArrayList; its element types are not checked
        // at runtime.
        return (ArrayList<GenerationInfo>) getObject(GENERATIONS);
    }

    public void setGenerations(ArrayList<GenerationInfo> generations) {
        ArrayList<GenerationInfo> copy;
        try {
            // Copied first so serialization works on a snapshot and not on the live list.
            copy = new ArrayList<>(generations);
        } catch (ConcurrentModificationException e) {
            // Changed while copied: the thread changing it stores the newer list itself.
            return;
        }
        putObject(GENERATIONS, copy);
    }

    public int getGeneration() {
        // 0 until setGeneration has been called.
        return prefs.getInt(GENERATION, 0);
    }

    public String getSessionUuid() {
        return prefs.getString(SESSION_UUID, null);
    }

    public void setGeneration(int generation, String sessionUuid) {
        // Generation and session uuid go in one edit, so they are stored together.
        prefs.edit().putInt(GENERATION, generation).putString(SESSION_UUID, sessionUuid).apply();
    }

    public Float getScreenDensity() {
        // Null when no density has been stored, rather than 0.
        return prefs.contains(SCREEN_DENSITY) ? prefs.getFloat(SCREEN_DENSITY, 0) : null;
    }

    public void setScreenDensity(float density) {
        prefs.edit().putFloat(SCREEN_DENSITY, density).apply();
    }

    /**
     * Forgets the stored state, as after an update of the library or a restore onto another
     * device. The description of the running app and its screen density stay.
     */
    public void clean() {
        // Read before the edit because clear wipes them; within one Editor, clear takes effect
        // before the puts whatever the call order, so the puts survive.
        String sessionParams = getSessionParams();
        Float density = getScreenDensity();
        // A null session params value leaves that key absent.
        SharedPreferences.Editor editor = prefs.edit().clear().putString(SESSION_PARAMS, sessionParams);
        if (density != null) {
            editor.putFloat(SCREEN_DENSITY, density);
        }
        editor.apply();
    }

    private Object getObject(String key) {
        String value = prefs.getString(key, null);
        // Nothing stored yields null, as does any failure to decode or deserialize below.
        if (value == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            // Written by another version of the classes: as if nothing were stored.
            return null;
        }
    }

    private void putObject(String key, Serializable value) {
        // A null value removes the key, so getObject returns null for it afterwards.
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (Exception e) {
            // A serialization failure, such as a non-serializable field inside value, becomes an
            // unchecked exception, and nothing is stored.
            throw new IllegalStateException("Cannot store " + key, e);
        }
        // Base64 without line breaks turns the bytes into a preference string; getObject reverses
        // both steps.
        prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }
}
