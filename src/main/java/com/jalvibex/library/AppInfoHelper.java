/*
 * Keeps an app id and an encoded email consistent between preferences and a JSON file whose path
 * comes from the resource store. ensureAppInfo fills in a missing id from that file, or from a
 * device-derived UUID written to a new file, and then records the current device identity.
 * syncAppInfo later reconciles the stored id with the file and reports whether the file's id took
 * over. The file is read or written only when external storage write permission is granted and a
 * path exists, and emails always pass through encode before reaching preferences or the file.
 */
package com.jalvibex.library;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.jalvibex.library.data.AppInfo;
import com.jalvibex.library.data.DeviceIdentity;
import com.jalvibex.library.resourcestore.Preferences;
import com.jalvibex.library.serialization.JsonSerializer;
import com.jalvibex.library.util.JalvibexLogger;
import com.jalvibex.library.util.ObjectUtils;
import com.jalvibex.library.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;

import org.apache.commons.io.FileUtils;

class AppInfoHelper {

    private static final String TAG = "b";

    /**
     * Returns false when no app id is stored yet. It also returns false when no identity was saved
     * before, and in that case it saves the current identity so a later call has something to
     * compare against. Otherwise it compares a freshly read identity with the saved one.
     */
    static boolean isDeviceIdentityChanged(JalvibexCore jalvibex) {
        if (isIdentityMissing(jalvibex.getPreferences())) {
            return false;
        }

        DeviceIdentity oldIdentity = jalvibex.getPreferences().getDeviceIdentity();
        if (oldIdentity == null) {
            updateDeviceIdentity(jalvibex);
            return false;
        }

        DeviceIdentity newIdentity = jalvibex.getDeviceInfoProvider().getDeviceIdentity(jalvibex.getContext());

        return !ObjectUtils.equals(newIdentity, oldIdentity);
    }

    /**
     * Clearing the id first is what makes ensureAppInfo proceed, because with an id present it
     * returns at once.
     */
    static void resetAppInfo(JalvibexCore jalvibex) {
        jalvibex.getPreferences().setAppId(null);
        ensureAppInfo(jalvibex);
    }

    /**
     * An identity counts as missing only when no app id is stored; the saved device identity is
     * not checked here.
     */
    static boolean isIdentityMissing(Preferences jalvibexPreferences) {
        return jalvibexPreferences.getAppId() == null;
    }

    /**
     * Returns true only when the file held a non-empty app id that differs from the stored one, in
     * which case that id and the file's email overwrite preferences. It returns false without
     * touching anything when optional credentials are present, permission is missing, no path is
     * configured or the file cannot be read.
     */
    static boolean syncAppInfo(JalvibexCore jalvibex) {
        boolean hasOptionalCredentials = jalvibex.getPreferences().hasOptionalCredentials();
        if (hasOptionalCredentials) {
            return false;
        }

        if (!RequestPermissionsActivity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //no file permissions, syncAppInfo not used.
            return false;
        }

        File appInfoFile = getAppInfoFile(jalvibex);
        if (appInfoFile == null) {
            return false;
        }

        boolean appIdReplaced = false;
        String deviceIdentityAppId = jalvibex.getPreferences().getAppId();
        if (appInfoFile.exists()) {
            //read app info file
            String data = null;
            try {
                data = FileUtils.readFileToString(appInfoFile, "UTF-8");
            } catch (Exception ex) {
                JalvibexLogger.error(TAG, "Failed to read app info from file", ex);
            }
            if (data == null) {
                return false;
            }

            AppInfo fileAppInfo = AppInfo.fromJsonString(data);
            // A file that does not parse, or that has no id, is overwritten with the stored id and
            // the core's user email.
            if (fileAppInfo == null || StringUtils.isNullOrEmpty(fileAppInfo.AppId)) {
                //broken json file
                saveAppInfoToFile(jalvibex, appInfoFile, deviceIdentityAppId);
            } else if (!ObjectUtils.equals(deviceIdentityAppId, fileAppInfo.AppId)) {
                // app id from the file replaces the stored one
                appIdReplaced = true;
                jalvibex.getPreferences().setAppId(fileAppInfo.AppId);

                String fileEmail = fileAppInfo.Email;
                jalvibex.getPreferences().setEmail(encode(fileEmail));
            }
            // The stored flag is set whenever an existing file was read, whether the ids matched,
            // the id was replaced or the file was rewritten.
            jalvibex.getPreferences().setAppInfoStored(true);
        } else {
            saveAppInfoToFile(jalvibex, appInfoFile, deviceIdentityAppId);
        }

        return appIdReplaced;
    }

    /**
     * Does nothing when an app id is already stored. Without a file path or permission, the id is
     * derived from the device and no file is involved. Otherwise an existing readable file
     * supplies the id and email, and a missing or unusable file is replaced by a new one holding a
     * fresh device id.
     */
    static void ensureAppInfo(JalvibexCore jalvibex) {
        if (!isIdentityMissing(jalvibex.getPreferences())) {
            return;
        }

        File appInfoFile = getAppInfoFile(jalvibex);
        if (appInfoFile == null ||
            !RequestPermissionsActivity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //no file permissions
            String deviceId = getDeviceId(jalvibex.getContext());
            jalvibex.getPreferences().setAppId(deviceId);
        } else {
            if (!appInfoFile.exists() || !loadAppInfoFromFile(jalvibex, appInfoFile)) {
                createAppInfoFile(jalvibex, appInfoFile);
            }
        }

        // Reached on every path that sets an id, so the saved identity matches the device at the
        // moment the id was assigned.
        updateDeviceIdentity(jalvibex);
    }

    /**
     * Writes the currently stored app id with the given email, encoded, replacing the whole file.
     * It silently does nothing without permission or a path.
     */
    static void saveAppInfo(JalvibexCore jalvibex, String email) {
        if (!RequestPermissionsActivity.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return; // no app info file will be saved
        }
        File appInfoFile = getAppInfoFile(jalvibex);
        if (appInfoFile == null) { return; }

        AppInfo appInfo = new AppInfo()
                .withAppId(jalvibex.getPreferences().getAppId())
                .withEmail(encode(email));

        writeAppInfoFile(jalvibex, appInfoFile, appInfo);
    }

    /**
     * The email here comes from the core's user email, not from preferences.
     */
    private static void saveAppInfoToFile(JalvibexCore jalvibex, File appInfoFile, String deviceIdentityAppId) {
        String deprecatedEmail = jalvibex.getUserEmail();

        AppInfo appInfo = new AppInfo()
                .withAppId(deviceIdentityAppId)
                .withEmail(encode(deprecatedEmail));

        writeAppInfoFile(jalvibex, appInfoFile, appInfo);
    }

    /**
     * A null path means no file is configured, and every caller treats that as a reason to skip
     * the file.
     */
    private static File getAppInfoFile(JalvibexCore jalvibex) {
        String path = jalvibex.getResourceStore().getAppInfoFilePath();
        if (path == null) {
            return null;
        }

        return new File(path);
    }

    /**
     * Returns true only after the id, the encoded email and the stored flag are all written to
     * preferences. Any exception during reading or parsing is logged and yields false, which makes
     * ensureAppInfo create a new file.
     */
    private static boolean loadAppInfoFromFile(JalvibexCore jalvibex, File appInfoFile) {
        try {
            String data = FileUtils.readFileToString(appInfoFile, "UTF-8");
            AppInfo fileAppInfo = AppInfo.fromJsonString(data);

            if (StringUtils.isNullOrEmpty(fileAppInfo.AppId)) {
                JalvibexLogger.error(TAG, "App id, read from file, is an empty string", null);
                return false;
            }

            jalvibex.getPreferences().setAppId(fileAppInfo.AppId);
            jalvibex.getPreferences().setEmail(encode(fileAppInfo.Email));
            jalvibex.getPreferences().setAppInfoStored(true);
            return true;

        } catch (Exception ex) {
            JalvibexLogger.error(TAG, "Failed to read app info from file", ex);
            return false;
        }
    }

    /**
     * The same id goes into both preferences and the file; if the write fails, preferences still
     * hold the id but the stored flag stays unset.
     */
    private static void createAppInfoFile(JalvibexCore jalvibex, File appInfoFile) {
        String deviceId = getDeviceId(jalvibex.getContext());
        jalvibex.getPreferences().setAppId(deviceId);

        AppInfo appInfo = new AppInfo().withAppId(deviceId);
        writeAppInfoFile(jalvibex, appInfoFile, appInfo);
    }

    private static void writeAppInfoFile(JalvibexCore jalvibex, File appInfoFile, AppInfo appInfo) {
        String data = JsonSerializer.toJsonString(appInfo.toJsonObject());

        try {
            FileUtils.writeStringToFile(appInfoFile, data, Charset.forName("UTF-8"));
            // Set only after a successful write, so an IOException leaves the flag as it was.
            jalvibex.getPreferences().setAppInfoStored(true);
        } catch (IOException e) {
            JalvibexLogger.error(TAG, "Failed to store app info to file", e);
        }
    }

    /**
     * Null or empty input yields null. The UTF-8 bytes are reversed, and then each of the first
     * 126 bytes is incremented, with 127 wrapping to -128. For example, "ab" gives 97,98, which
     * reverses to 98,97 and becomes 99,98. Bytes from index 126 onward stay unchanged.
     */
    static byte[] encode(String originalString) {
        if (StringUtils.isNullOrEmpty(originalString)) {
            return null;
        }

        byte[] encoded = originalString.getBytes(Charset.forName("UTF-8"));
        reverseBytes(encoded);
        for(int i=0; i < encoded.length; i++) {
            if (i < 126) {
                ++encoded[i];
            }
        }

        return encoded;
    }

    /**
     * Swaps pairs from both ends inward in place; with an odd length the middle byte stays put.
     */
    private static void reverseBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length / 2; i++) {
            byte temp = bytes[i];
            bytes[i] = bytes[bytes.length - i - 1];
            bytes[bytes.length - i - 1] = temp;
        }
    }

    private static void updateDeviceIdentity(JalvibexCore jalvibex) {
        DeviceIdentity deviceIdentity = jalvibex.getDeviceInfoProvider().getDeviceIdentity(jalvibex.getContext());
        jalvibex.getPreferences().setDeviceIdentity(deviceIdentity);
    }

    /**
     * Undoes encode in reverse order: it decrements the first 126 bytes, wrapping back, then
     * reverses them. The passed array is modified in place, so 99,98 becomes 98,97, then 97,98,
     * and yields "ab".
     */
    static String decode(byte[] encoded) {
        if (encoded == null) {
            return null;
        }

        for(int i=0; i < encoded.length; i++) {
            if (i < 126) {
                --encoded[i];
            }
        }

        reverseBytes(encoded);

        return new String(encoded, Charset.forName("UTF-8"));
    }

    /**
     * The secure Android id is accepted only when it is non-empty, is not one of the two excluded
     * values, and a non-empty model name is also present. In that case the UUID is name-based on
     * model plus id, so the same device gives the same id on each call; otherwise a random UUID is
     * used and differs every time.
     */
    private static String getDeviceId(Context context) {
        String secureAndroidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        boolean hasAndroidId = !StringUtils.isNullOrEmpty(secureAndroidId) &&
                !"9774d56d682e549c".equals(secureAndroidId) &&
                !"0000000000000000".equals(secureAndroidId);

        boolean hasValidModelName = !StringUtils.isNullOrEmpty(Build.MODEL);

        UUID uuid;
        if (hasAndroidId && hasValidModelName) {
            // Building id from android id
            String concatenated = Build.MODEL + "_" + secureAndroidId;
            // getBytes without an argument uses the platform default charset.
            byte[] modelAndId = concatenated.getBytes();

            uuid = UUID.nameUUIDFromBytes(modelAndId);
        } else {
            // if for some reason none of the ids is available we generate some unique id
            uuid = UUID.randomUUID();
        }

        return uuid.toString();
    }

    /**
     * The private constructor prevents instances, since all members are static.
     */
    private AppInfoHelper() {

    }
}
