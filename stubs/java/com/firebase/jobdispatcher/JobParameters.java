// Stand-in for the Firebase JobDispatcher library (not served by any registry): what a started job
// is told about itself.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {

    String getService();

    String getTag();

    JobTrigger getTrigger();

    Bundle getExtras();
}
