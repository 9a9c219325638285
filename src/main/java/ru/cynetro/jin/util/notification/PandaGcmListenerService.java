/*
 * Handles incoming Firebase messages in one of two ways. A message whose sender equals e_2.b(this)
 * is passed with its sender and data to e_2.a. Every other message counts as a new chat message
 * and produces a notification only while the chat is not open.
 */
package ru.cynetro.jin.util.notification;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import ru.cynetro.jin.data.model.PushModel;
import ru.cynetro.jin.ui.chat.util.ChatNotifier;
import ru.pelraro.libverify.api.e_2;

import store.panda.client.R;

/**
 * Class-Service for handle received from GCM messages.
 */

public class PandaGcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        String from = message.getFrom();
        Map<String, String> data = message.getData();
        if(TextUtils.equals(e_2.b(this), from)) {
            e_2.a(this, from, data);
        } else {
            // When the chat screen is open, the message is dropped here without any notification.
            if (!ChatNotifier.isChatOpen(this)) {
                ChatNotifier.notifyNewMessage(this);
                String message1 = getResources().getString(R.string.chat_new_message);
                // The notification text is the localized chat_new_message string tagged "chat",
                // and only the sender is passed on, not the data map.
                PushModel pushModel = new PushModel(message1, "chat");
                NotificationHelper.showNotification(this, pushModel, from);
            }
        }
    }
}
