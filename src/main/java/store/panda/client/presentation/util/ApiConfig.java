package store.panda.client.presentation.util;

import android.text.TextUtils;

public class ApiConfig {

    public static String getApiUrl(String customApiUrl) {
        // Both comparisons are between constants, so this branch is always taken and customApiUrl
        // has no effect here.
        if ("release".equals("release") || "release".equals("beta")) {
            return getProductionUrl();
        } else {
            return TextUtils.isEmpty(customApiUrl) ? getDevUrl() : customApiUrl;
        }
    }

    public static boolean isReleaseBuild() {
        return "release".equals("release") || "release".equals("beta");
    }


    /**
     * Base URLs end with "/", so Retrofit resolves relative paths under /api/.
     */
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
