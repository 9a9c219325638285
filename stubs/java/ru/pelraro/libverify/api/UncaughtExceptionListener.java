// Stand-in for the phone-verification SDK (libverify, not served by any registry): receives exceptions
// thrown on the SDK's own threads.
package ru.pelraro.libverify.api;

public interface UncaughtExceptionListener {
    void uncaughtException(Thread thread, Throwable throwable);
}
