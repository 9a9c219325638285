package com.jalvibex.library.util;

import java.util.Random;

/** Exponential delays for retries: initial, initial * factor, ... up to maxRetries attempts. */
public class RetryBackoff {
    private final long initialDelayMs;
    private final int maxRetries;
    private final float factor;
    private final boolean jitter;
    private final Random random = new Random();
    private int attempt;

    public RetryBackoff(long initialDelayMs, int maxRetries, float factor, boolean jitter) {
        this.initialDelayMs = initialDelayMs;
        this.maxRetries = maxRetries;
        this.factor = factor;
        this.jitter = jitter;
    }

    public synchronized void reset() {
        attempt = 0;
    }

    public synchronized boolean isExhausted() {
        return attempt >= maxRetries;
    }

    public synchronized long nextDelay() {
        long delay = (long) (initialDelayMs * Math.pow(factor, attempt));
        attempt++;
        // Up to a quarter more, so clients that failed together do not retry together.
        return jitter ? delay + (long) (random.nextDouble() * delay / 4) : delay;
    }
}
