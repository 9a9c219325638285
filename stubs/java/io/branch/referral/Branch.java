// Stand-in for the Branch deep-link SDK (not served by any registry): a vendor service with no
// backend here. A session resolves no link data: the listener gets empty JSON and no error, so the
// app falls back to the link it was opened with.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {

    private static Branch instance;
    private boolean trackingDisabled;

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static Branch getInstance(Context context) {
        return getAutoInstance(context);
    }

    public static Branch getInstance() {
        return getAutoInstance(null);
    }

    public static void enableLogging() {
    }

    public void disableTracking(boolean disable) {
        trackingDisabled = disable;
    }

    public boolean initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        if (callback != null) {
            callback.onInitFinished(new JSONObject(), null);
        }
        return true;
    }

    public boolean initSession(BranchReferralInitListener callback, Activity activity) {
        return initSession(callback, null, activity);
    }

    public void userCompletedAction(String action) {
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
