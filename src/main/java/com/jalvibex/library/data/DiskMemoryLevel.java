package com.jalvibex.library.data;

/** Free space of the library's storage: Low stops most recording, Critical stops nearly all. */
public enum DiskMemoryLevel {
    Normal,
    Low,
    Critical;

    /** A missing level (older records) counts as Normal. */
    public static boolean isNormal(DiskMemoryLevel level) {
        return level == null || level == Normal;
    }
}
