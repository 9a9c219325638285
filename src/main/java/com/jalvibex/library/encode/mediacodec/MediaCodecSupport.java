package com.jalvibex.library.encode.mediacodec;

import android.content.Context;

/** Loads the native parts of the library: frame conversion for video, and NDK crash capture. */
public final class MediaCodecSupport {
    public static volatile boolean nativeLoaded;
    public static volatile boolean ndkLoaded;

    private MediaCodecSupport() {
    }

    public static void load(Context context, boolean loadNdk) {
        nativeLoaded = loadLibrary("jalvibex-android");
        if (loadNdk) {
            ndkLoaded = loadLibrary("jalvibex-android-ndk");
        }
    }

    private static boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            return false;
        }
    }
}
