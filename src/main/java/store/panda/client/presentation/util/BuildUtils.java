package store.panda.client.presentation.util;

import store.panda.client.BuildConfig;

/**
 * Build-type checks (BuildConfig.BUILD_TYPE: debug, internal, beta, release).
 */
public final class BuildUtils {

    /** Token of the debug test account; this build is configured with none. */
    private static final String DEBUG_TOKEN = null;

    private BuildUtils() {
    }

    /** Release and beta builds talk to production. */
    public static boolean isReleaseBuild() {
        return "release".equals(BuildConfig.BUILD_TYPE) || "beta".equals(BuildConfig.BUILD_TYPE);
    }

    public static boolean isProduction() {
        return isReleaseBuild();
    }

    public static String getDebugToken() {
        return DEBUG_TOKEN;
    }

    /** "-" while the API version is unknown. */
    public static String formatApiVersion(Object apiVersion) {
        return apiVersion == null ? "-" : String.valueOf(apiVersion);
    }
}
