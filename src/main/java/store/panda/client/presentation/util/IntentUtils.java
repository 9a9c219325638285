/*
 * Replaces every existing flag with CLEAR_TASK and NEW_TASK, so the activity starts a fresh task.
 */
package store.panda.client.presentation.util;

import android.content.Intent;

public class IntentUtils {

    public static void setNewTaskFlags(Intent intent) {
        intent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
    }

}
