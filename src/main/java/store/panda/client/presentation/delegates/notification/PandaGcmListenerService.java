/*
 * Receives Firebase messages and routes each one. Chat SDK pushes go to PushNotifications while
 * the chat manager allows sending, and any other message with a sender goes to the verification
 * library. Both fields are injected on every message, before either is read.
 */
package store.panda.client.presentation.delegates.notification;

import com.webimapp.android.sdk.Webim;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import javax.inject.Inject;

import ru.pelraro.libverify.api.VerificationFactory;

import store.panda.client.PandaoApplication;
import store.panda.client.domain.usecase.WebimChatManager;

public class PandaGcmListenerService extends FirebaseMessagingService {

    @Inject
    WebimChatManager webimChatManager;

    @Inject
    PushNotifications pushNotifications;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PandaoApplication.getInstance(this)
                .getAppComponent()
                .inject(this);
        String from = message.getFrom();
        Map<String, String> data = message.getData();

        // A chat push that arrives while canSend() is false falls through to the verification
        // library as well. A message with a null sender reaches neither handler.
        if (Webim.getGcmSenderId().equals(from) && webimChatManager.canSend()) {
            pushNotifications.showWebimPush(this, data);
        } else {
            if (from != null) {
                VerificationFactory.deliverGcmMessageIntent(this, from, data);
            }
        }
    }
}
