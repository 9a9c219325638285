package com.jalvibex.library.util;

import com.jalvibex.library.data.CrashInfo;

public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    /** Whether the throwable or any of its causes is of the given type. */
    public static boolean hasSpecificException(Throwable throwable, Class<? extends Throwable> type) {
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }

    /** The same check on a recorded exception, by class name along the cause chain. */
    public static boolean hasSpecificException(CrashInfo.ExceptionInfo info, Class<? extends Throwable> type) {
        for (CrashInfo.ExceptionInfo e = info; e != null; e = e.cause) {
            if (type.getName().equals(e.name)) {
                return true;
            }
        }
        return false;
    }
}
