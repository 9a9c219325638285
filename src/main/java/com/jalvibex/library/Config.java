/*
 * Exposes the launch options as typed settings, each getter falling back to a fixed default when
 * the option is missing or has the wrong type. Booleans are read through JalvibexCore.getOption
 * and numbers through number(). The map is read again on every call, so a change to it takes
 * effect at the next call.
 */
package com.jalvibex.library;

import com.jalvibex.library.data.IssueSeverity;

import java.util.Map;

/** The launch options with their defaults. */
public class Config {
    /**
     * Held by reference, not copied, so entries put into the map later, as
     * JalvibexCore.setServiceMode does, show up in the next getter call.
     */
    private final Map<String, Object> options;

    Config(Map<String, Object> options) {
        this.options = options;
    }

    /**
     * Only a Boolean value counts, because getOption checks the default's class: a string "true"
     * or the number 1 yields the default instead.
     */
    private boolean flag(String key, boolean defaultValue) {
        return JalvibexCore.getOption(options, key, defaultValue);
    }

    /**
     * Any Number is accepted and truncated by intValue, so 2.9 becomes 2; a missing key or a value
     * of another type, such as the string "30", yields the default.
     */
    private int number(String key, int defaultValue) {
        Object value = options.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public boolean isCrashReportEnabled() {
        return flag(Jalvibex.Option.CrashReport, true);
    }

    public boolean isLogCaptureEnabled() {
        return flag(Jalvibex.Option.CaptureLogs, true);
    }

    public boolean isNetworkMonitorEnabled() {
        return flag(Jalvibex.Option.MonitorNetwork, true);
    }

    public boolean isNotificationBarTrigger() {
        return flag(Jalvibex.Option.NotificationBarTrigger, false);
    }

    public boolean isShakeToTrigger() {
        return flag(Jalvibex.Option.ShakeToTrigger, false);
    }

    public boolean isVideoEnabled() {
        return flag(Jalvibex.Option.VideoEnabled, true);
    }

    public boolean isWifiOnly() {
        return flag(Jalvibex.Option.WifiOnlyUpload, false);
    }

    public boolean isUseSdCard() {
        return flag(Jalvibex.Option.UseSdCard, false);
    }

    public boolean isRecordHttpBodyWithoutType() {
        return flag(Jalvibex.Option.RecordHttpBodyWithoutType, false);
    }

    /** Whether sending a report stops video that needs a storage permission. */
    public boolean isStopVideoOnSend() {
        return flag("StopVideoOnSend", true);
    }

    /** Seconds in the background after which the session ends. */
    public int getBackgroundTimeout() {
        return number("BackgroundTimeout", 60);
    }

    /** Severity of crash reports and of uploads made without one. */
    public IssueSeverity getDefaultPriority() {
        IssueSeverity severity = IssueSeverity.fromIntValue(number(Jalvibex.Option.DefaultCrashPriority, IssueSeverity.High.getIntValue()));
        // When fromIntValue returns null for the stored number, High is used instead, so an
        // unknown value still yields a severity.
        return severity == null ? IssueSeverity.High : severity;
    }

    public int getMaxBundles() {
        return number("MaxBundles", 10);
    }

    public int getMaxSendErrors() {
        return number("MaxSendErrors", 10);
    }

    public int getMaxFormBundleErrors() {
        return number("MaxFormBundleErrors", 3);
    }

    public int getMaxFragmentGapSeconds() {
        return number("MaxFragmentGap", 10);
    }

    /** Seconds of video a report keeps. */
    public int getMaxRecordingTime() {
        return number(Jalvibex.Option.MaxRecordingTime, 60);
    }

    public int getFrameRate() {
        // Clamped to at least 1 because ScreenCapture divides 1000 and 1000000 by it: a configured
        // 0 or -5 becomes 1 frame per second rather than a division by zero.
        return Math.max(1, number(Jalvibex.Option.FrameRate, 2));
    }
}
