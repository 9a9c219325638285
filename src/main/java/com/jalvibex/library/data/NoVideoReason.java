package com.jalvibex.library.data;

/** Why a report has no video. Stable reasons are facts of the device and survive a restart. */
public enum NoVideoReason {
    RecordingNotStarted,
    Unknown,
    InstantApp,
    UnsupportedDevice,
    LowDiskMemory;

    public boolean isStable() {
        return this == InstantApp || this == UnsupportedDevice;
    }
}
