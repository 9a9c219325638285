// Stand-in for the Firebase JobDispatcher library (not served by any registry): the backend that
// runs scheduled jobs.
package com.firebase.jobdispatcher;

public interface Driver {

    int schedule(Job job);

    int cancel(String tag);

    int cancelAll();

    boolean isAvailable();
}
