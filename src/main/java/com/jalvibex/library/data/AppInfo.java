package com.jalvibex.library.data;

import android.util.Base64;

import com.jalvibex.library.json.JsonSerializable;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app id and email kept in a file on shared storage, so they outlive a reinstall. The email is
 * stored in the scrambled form AppInfoHelper.encode gives; Email holds it readable.
 */
public class AppInfo implements JsonSerializable {
    public String AppId;
    public String Email;
    private byte[] encodedEmail;

    public AppInfo withAppId(String appId) {
        AppId = appId;
        return this;
    }

    public AppInfo withEmail(byte[] encodedEmail) {
        this.encodedEmail = encodedEmail;
        Email = unscramble(encodedEmail);
        return this;
    }

    /** Null when the text is not an app info object. */
    public static AppInfo fromJsonString(String json) {
        try {
            JSONObject object = new JSONObject(json);
            AppInfo info = new AppInfo().withAppId(object.isNull("app_id") ? null : object.optString("app_id"));
            return object.isNull("email") ? info : info.withEmail(Base64.decode(object.getString("email"), Base64.NO_WRAP));
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public JSONObject toJsonObject() {
        try {
            JSONObject object = new JSONObject().put("app_id", AppId);
            return encodedEmail == null ? object : object.put("email", Base64.encodeToString(encodedEmail, Base64.NO_WRAP));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The inverse of AppInfoHelper.encode, on a copy. */
    private static String unscramble(byte[] encoded) {
        if (encoded == null) {
            return null;
        }
        byte[] bytes = new byte[encoded.length];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (encoded[bytes.length - 1 - i] - (bytes.length - 1 - i < 126 ? 1 : 0));
        }
        return new String(bytes, Charset.forName("UTF-8"));
    }
}
