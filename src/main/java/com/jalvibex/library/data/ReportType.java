package com.jalvibex.library.data;

/** What started a report; sent with the issue as its source. */
public enum ReportType {
    DialogFromCode,
    ShakeDevice,
    NotificationBar,
    Upload
}
