package store.panda.client;

/**
 * Written by hand: the Android Gradle plugin would generate it. A debug build: not production, so the
 * debug screen and the custom API endpoint it saves (preference key_endpoint) take effect.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "store.panda.client";
    public static final String BUILD_TYPE = "debug";

    private BuildConfig() {
    }
}
