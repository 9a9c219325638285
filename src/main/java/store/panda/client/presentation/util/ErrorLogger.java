package store.panda.client.presentation.util;

import store.panda.client.data.model.ApiResponse;
import timber.log.Timber;

/**
 * Logs a failure and, where the caller shows it, turns it into the API error (see ErrorParser:
 * never null).
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(Throwable e) {
        Timber.e(e);
    }

    public static void logException(Throwable e) {
        Timber.e(e);
    }

    public static ApiResponse<?> log(Throwable e) {
        return ErrorParser.parseError(e);
    }

    public static ApiResponse<?> handleError(Throwable e) {
        return ErrorParser.parseError(e);
    }

    public static ApiResponse<?> wrap(Throwable e) {
        return ErrorParser.parseError(e);
    }

    public static ApiResponse<?> parseError(Throwable e) {
        return ErrorParser.parseError(e);
    }
}
