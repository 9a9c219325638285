// Stand-in for the Firebase JobDispatcher library (not served by any registry): hands jobs to its
// driver.
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_UNKNOWN_ERROR = 1;
    public static final int CANCEL_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public int schedule(Job job) {
        // Unlike the library, an unavailable driver gives the unknown-error code here rather than
        // the library's no-driver code.
        if (!driver.isAvailable()) {
            return SCHEDULE_RESULT_UNKNOWN_ERROR;
        }
        return driver.schedule(job);
    }

    public void mustSchedule(Job job) {
        if (schedule(job) != SCHEDULE_RESULT_SUCCESS) {
            throw new ScheduleFailedException("Failed to schedule job " + job.getTag());
        }
    }

    public int cancel(String tag) {
        return driver.cancel(tag);
    }

    public int cancelAll() {
        return driver.cancelAll();
    }

    public static final class ScheduleFailedException extends RuntimeException {
        public ScheduleFailedException(String message) {
            super(message);
        }
    }
}
