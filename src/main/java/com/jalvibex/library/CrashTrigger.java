package com.jalvibex.library;

/** Crashes the app on purpose, to try crash reporting. */
final class CrashTrigger {
    private CrashTrigger() {
    }

    static void crash() {
        throw new RuntimeException("Test crash triggered through Jalvibex");
    }
}
