package store.panda.client.presentation.util;

import store.panda.client.data.model.ApiResponse;

/**
 * Turns a failure into the API error it carries (see ErrorParser: never null; the failure is
 * logged there).
 */
public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static ApiResponse<?> map(Throwable e) {
        return ErrorParser.parseError(e);
    }

    public static ApiResponse<?> toApiError(Throwable e) {
        return ErrorParser.parseError(e);
    }

    public static ApiResponse<?> handle(Throwable e) {
        return ErrorParser.parseError(e);
    }

    public static ApiResponse<?> handleError(Throwable e) {
        return ErrorParser.parseError(e);
    }
}
