/*
 * Carries the Intent that a deep link resolved to. Both the no-argument constructor and a null
 * Intent leave getIntent returning null, meaning there is nothing to open.
 */
package store.panda.client.presentation.delegates.policy;

import android.content.Intent;

public class DeepLinkProcessResult {

    private Intent intent;

    public DeepLinkProcessResult() {
    }

    public DeepLinkProcessResult(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String toString() {
        return "DeepLinkProcessResult{" +
                "intent=" + intent +
                '}';
    }
}
