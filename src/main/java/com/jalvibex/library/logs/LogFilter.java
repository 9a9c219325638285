package com.jalvibex.library.logs;

import com.jalvibex.library.serverapi.data.event.LogEvent;

/** Set by the app to hide or trim log lines before they are recorded. */
public interface LogFilter {
    /** The entry to record (possibly changed), or null to leave it out. */
    LogEvent filter(LogEvent event);
}
