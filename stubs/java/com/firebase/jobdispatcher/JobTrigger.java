// Stand-in for the Firebase JobDispatcher library (not served by any registry): when a job may run.
package com.firebase.jobdispatcher;

public abstract class JobTrigger {

    JobTrigger() {
    }

    /** Seconds from scheduling until the job runs. */
    abstract int delaySeconds();

    public static final class ImmediateTrigger extends JobTrigger {
        ImmediateTrigger() {
        }

        @Override
        int delaySeconds() {
            return 0;
        }
    }

    public static final class ExecutionWindowTrigger extends JobTrigger {
        private final int windowStart;
        private final int windowEnd;

        ExecutionWindowTrigger(int windowStart, int windowEnd) {
            this.windowStart = windowStart;
            this.windowEnd = windowEnd;
        }

        public int getWindowStart() {
            return windowStart;
        }

        public int getWindowEnd() {
            return windowEnd;
        }

        @Override
        int delaySeconds() {
            return windowStart;
        }
    }
}
