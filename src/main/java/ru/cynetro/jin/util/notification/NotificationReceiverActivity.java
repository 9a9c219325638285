/*
 * Opened from a notification, this activity reads the PushModel extra, logs a FROM_PUSH analytics
 * event, and starts whatever intent PushRouter builds for that model. It then finishes at once, so
 * it never stays on the back stack.
 */
package ru.cynetro.jin.util.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ru.cynetro.jin.analytics.Analytics;
import ru.cynetro.jin.data.model.PushModel;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;

import store.panda.client.analytics.AnalyticsParam;

public class NotificationReceiverActivity extends BaseDaggerActivity {

    private static final String EXTRA_PUSH_MODEL = "extra_push_model";

    public static Intent createStartIntent(Context context, PushModel pushModel) {
        Intent intent = new Intent(context, NotificationReceiverActivity.class);
        intent.putExtra(EXTRA_PUSH_MODEL, pushModel);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is read with the same key createStartIntent writes and is cast to PushModel.
        PushModel model = (PushModel) getIntent().getSerializableExtra(EXTRA_PUSH_MODEL);
        Analytics.AnalyticsTracker.track(Analytics.AnalyticsEvent.FROM_PUSH, new AnalyticsParam[0]);
        startActivity(PushRouter.createIntent(this, model));
        finish();
    }
}
