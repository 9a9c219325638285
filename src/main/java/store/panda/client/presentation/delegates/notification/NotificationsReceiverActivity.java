/*
 * Opens the screen a push notification points to, without showing any screen of its own.
 * createStartIntent stores the PushMessage as a serializable extra. onCreate reads it back,
 * records a FROM_PUSH analytics event, has the injected PushTargetResolver pick the target and
 * open it, and then finishes itself.
 */
package store.panda.client.presentation.delegates.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import store.panda.client.data.model.PushMessage;
import store.panda.client.domain.analytics.AnalyticsTracker;
import store.panda.client.presentation.base.BaseDaggerActivity;

/**
 * Receives notifications actions.
 * It receives PushMessage model from the intent and uses PushTargetResolver
 * to resolve target screen to open.
 */
public class NotificationsReceiverActivity extends BaseDaggerActivity {

    private static final String EXTRA_PUSH_MODEL = "extra_push_model";

    @Inject
    PushTargetResolver pushTargetResolver;

    public static Intent createStartIntent(final Context context,
                                           final PushMessage pushMessage) {
        Intent intent = new Intent(context, NotificationsReceiverActivity.class);
        intent.putExtra(EXTRA_PUSH_MODEL, pushMessage);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because pushTargetResolver is null until this runs.
        activityComponent().inject(this);

        // Reads the same key that createStartIntent writes. An intent built any other way yields
        // null here, which is passed on to the resolver as is.
        PushMessage pushMessage = (PushMessage) getIntent().getSerializableExtra(EXTRA_PUSH_MODEL);

        AnalyticsTracker.Companion.track(AnalyticsTracker.AnalyticsEvent.FROM_PUSH);

        pushTargetResolver
                .resolve(this, pushMessage)
                .open();

        // Finishing right after opening the target keeps this activity out of the back stack, and
        // it never calls setContentView.
        finish();
    }
}
