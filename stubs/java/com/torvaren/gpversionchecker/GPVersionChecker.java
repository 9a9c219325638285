// Stand-in for the GPVersionChecker library (Google Play version check; not served by any registry).
// The store page cannot be reached, so a check never reports a version: the listener is not called.
package com.torvaren.gpversionchecker;

import android.app.Activity;

import com.torvaren.gpversionchecker.domain.CheckingStrategy;
import com.torvaren.gpversionchecker.domain.VersionInfoListener;

public class GPVersionChecker {

    public static class Builder {
        private CheckingStrategy strategy = CheckingStrategy.ALWAYS;
        private VersionInfoListener listener;

        public Builder(Activity activity) {
        }

        public Builder setCheckingStrategy(CheckingStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setVersionInfoListener(VersionInfoListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder create() {
            return this;
        }
    }
}
