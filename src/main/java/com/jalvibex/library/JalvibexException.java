/*
 * Carries a failure together with an ErrorKind that callers use to decide whether to retry.
 * fromThrowable maps any throwable to a kind, keeping the kind of a JalvibexException and
 * recognising network and dead-system failures among the listed exception types.
 */
package com.jalvibex.library;

import android.os.DeadObjectException;

import com.jalvibex.library.util.ExceptionUtils;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/** A failure talking to the report server, with the kind that decides whether to retry. */
public class JalvibexException extends Exception {
    public enum ErrorKind {
        NetworkUnavailable,
        DeadSystem,
        SessionNotInitialized,
        InvalidAppToken,
        ServerError,
        Other;

        public static ErrorKind fromThrowable(Throwable throwable) {
            // Checks run in a fixed order: the library's own kind wins, the four network types
            // come before DeadObjectException, and anything else is Other.
            if (throwable instanceof JalvibexException) {
                return ((JalvibexException) throwable).getErrorKind();
            }
            if (ExceptionUtils.hasSpecificException(throwable, UnknownHostException.class)
                    || ExceptionUtils.hasSpecificException(throwable, ConnectException.class)
                    || ExceptionUtils.hasSpecificException(throwable, NoRouteToHostException.class)
                    || ExceptionUtils.hasSpecificException(throwable, SocketTimeoutException.class)) {
                return NetworkUnavailable;
            }
            if (ExceptionUtils.hasSpecificException(throwable, DeadObjectException.class)) {
                return DeadSystem;
            }
            // SessionNotInitialized, InvalidAppToken and ServerError never come from this method,
            // only from constructing the exception with them.
            return Other;
        }
    }

    /**
     * Set once in the constructor.
     */
    private final ErrorKind errorKind;

    public JalvibexException(ErrorKind errorKind, String message) {
        super(message);
        this.errorKind = errorKind;
    }

    public ErrorKind getErrorKind() {
        return errorKind;
    }
}
