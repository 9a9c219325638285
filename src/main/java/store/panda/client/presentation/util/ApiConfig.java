/*
 * Picks the API base address by build type: release and beta builds get the production address,
 * and other builds get the caller's address, or the dev address when none is given.
 */
package store.panda.client.presentation.util;

import android.text.TextUtils;

import store.panda.client.BuildConfig;

public class ApiConfig {

    public static String getApiUrl(String customApiUrl) {
        // Release and beta builds use production; other builds use customApiUrl (key_endpoint) when set.
        if (BuildConfig.BUILD_TYPE.equals("release") || BuildConfig.BUILD_TYPE.equals("beta")) {
            return getProductionUrl();
        } else {
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the dev
            // address.
            return TextUtils.isEmpty(customApiUrl) ? getDevUrl() : customApiUrl;
        }
    }

    /**
     * Uses the same release-or-beta test as getApiUrl, so it is true exactly when getApiUrl
     * ignores its argument.
     */
    public static boolean isReleaseBuild() {
        return BuildConfig.BUILD_TYPE.equals("release") || BuildConfig.BUILD_TYPE.equals("beta");
    }


    public static String getProductionUrl() {
        return "https://api.shop.example/api/";
    }

    public static String getStageUrl() {
        return "https://api-stage.shop.example/api/";
    }

    public static String getJApiUrl() {
        return "http://j-api.shop.example/api/";
    }

    public static String getDevUrl() {
        return "http://api.dev.shop.example/api/";
    }
}
