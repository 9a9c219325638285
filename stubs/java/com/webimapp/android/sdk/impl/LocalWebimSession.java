// Stand-in for the Webim client SDK (not served by any registry): a session that keeps the visitor's
// conversation on the device. Messages and files the visitor sends are stored, confirmed while the
// session runs and handed back through the stream's listeners; no operator joins or answers.
package com.webimapp.android.sdk.impl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.webimapp.android.sdk.Message;
import com.webimapp.android.sdk.MessageListener;
import com.webimapp.android.sdk.MessageStream;
import com.webimapp.android.sdk.MessageTracker;
import com.webimapp.android.sdk.Operator;
import com.webimapp.android.sdk.WebimError;
import com.webimapp.android.sdk.WebimSession;
import com.webimapp.android.sdk.impl.items.ChatItem.ItemChatState;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LocalWebimSession implements WebimSession {

    private static final Map<String, Conversation> CONVERSATIONS = new HashMap<>();

    private final Context context;
    private final Handler handler;
    private final Conversation conversation;
    private final Stream stream = new Stream();
    private boolean running;
    private boolean destroyed;

    public LocalWebimSession(Context context, String key) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        synchronized (CONVERSATIONS) {
            Conversation c = CONVERSATIONS.get(key);
            if (c == null) {
                c = new Conversation();
                CONVERSATIONS.put(key, c);
            }
            conversation = c;
        }
    }

    @Override
    public void resume() {
        if (!destroyed && !running) {
            running = true;
            stream.reportState();
            stream.confirmPending();
        }
    }

    @Override
    public void pause() {
        running = false;
    }

    @Override
    public void destroy() {
        running = false;
        destroyed = true;
        stream.trackers.clear();
    }

    @Override
    public MessageStream getStream() {
        return stream;
    }

    private static final class Conversation {
        final List<LocalMessage> messages = new ArrayList<>();
        ItemChatState state = ItemChatState.CLOSED;
    }

    private final class Stream implements MessageStream {
        // The state last reported to the chat state listener; a change is reported once the session runs.
        private ItemChatState lastChatState = ItemChatState.CLOSED;
        private ChatStateListener chatStateListener;
        private final List<Tracker> trackers = new ArrayList<>();
        private final Map<Message.Id, SendFileCallback> fileCallbacks = new HashMap<>();

        @Override
        public ChatState getChatState() {
            return toPublic(conversation.state);
        }

        @Override
        public Operator getCurrentOperator() {
            return null;
        }

        @Override
        public Date getUnreadByVisitorTimestamp() {
            return null;
        }

        @Override
        public Message.Id sendMessage(String text) {
            return add(new LocalMessage(Message.Type.VISITOR, text, null)).getId();
        }

        @Override
        public Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback) {
            File dir = new File(context.getFilesDir(), "webim");
            StringId id = StringId.forMessage(UUID.randomUUID().toString());
            File copy = new File(dir, id.getInternal() + "-" + new File(name).getName());
            try {
                dir.mkdirs();
                Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException | RuntimeException e) {
                handler.post(() -> callback.onFailure(id, new Error<>(SendFileCallback.SendFileError.UNKNOWN, String.valueOf(e))));
                return id;
            }
            LocalImageInfo imageInfo = null;
            if (mimeType != null && mimeType.startsWith("image/")) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(copy.getPath(), options);
                if (options.outWidth > 0) {
                    imageInfo = new LocalImageInfo(options.outWidth, options.outHeight);
                }
            }
            LocalAttachment attachment = new LocalAttachment(Uri.fromFile(copy).toString(), name, mimeType, imageInfo);
            fileCallbacks.put(id, callback);
            return add(new LocalMessage(id, System.currentTimeMillis(), Message.Type.FILE_FROM_VISITOR,
                    Message.SendStatus.SENDING, name, attachment)).getId();
        }

        @Override
        public void rateOperator(Operator.Id operatorId, int rate, RateOperatorCallback callback) {
            // No operator ever joins this chat, so there is nobody to rate.
        }

        @Override
        public void setVisitorTyping(String draftMessage) {
            // Nobody reads the draft: no operator sees this chat.
        }

        @Override
        public void startChatWithDepartmentKey(String departmentKey) {
            if (conversation.state != ItemChatState.QUEUE) {
                setState(ItemChatState.QUEUE);
            }
        }

        @Override
        public void closeChat() {
            if (conversation.state != ItemChatState.CLOSED) {
                setState(ItemChatState.CLOSED);
            }
        }

        @Override
        public MessageTracker newMessageTracker(MessageListener listener) {
            Tracker tracker = new Tracker(listener);
            trackers.add(tracker);
            return tracker;
        }

        @Override
        public void setChatStateListener(ChatStateListener listener) {
            chatStateListener = listener;
        }

        @Override
        public void setOperatorTypingListener(OperatorTypingListener listener) {
            // No operator, so typing is never reported.
        }

        private LocalMessage add(LocalMessage message) {
            startChatWithDepartmentKey(null);
            conversation.messages.add(message);
            for (Tracker tracker : new ArrayList<>(trackers)) {
                handler.post(() -> tracker.listener.messageAdded(null, message));
            }
            confirmPending();
            return message;
        }

        private void confirmPending() {
            if (!running) {
                return;
            }
            List<LocalMessage> messages = conversation.messages;
            for (int i = 0; i < messages.size(); i++) {
                LocalMessage from = messages.get(i);
                if (from.status == Message.SendStatus.SENDING) {
                    LocalMessage to = new LocalMessage(from.id, from.time, from.type, Message.SendStatus.SENT, from.text, from.attachment);
                    messages.set(i, to);
                    SendFileCallback callback = fileCallbacks.remove(from.id);
                    handler.post(() -> {
                        for (Tracker tracker : new ArrayList<>(trackers)) {
                            tracker.listener.messageChanged(from, to);
                        }
                        if (callback != null) {
                            callback.onSuccess(from.id);
                        }
                    });
                }
            }
        }

        private void setState(ItemChatState state) {
            conversation.state = state;
            reportState();
        }

        private void reportState() {
            if (running && lastChatState != conversation.state) {
                ChatState oldState = toPublic(lastChatState);
                ChatState newState = toPublic(conversation.state);
                lastChatState = conversation.state;
                ChatStateListener listener = chatStateListener;
                if (listener != null) {
                    handler.post(() -> listener.onStateChange(oldState, newState));
                }
            }
        }

        private ChatState toPublic(ItemChatState state) {
            return state == ItemChatState.CLOSED ? ChatState.NONE : ChatState.valueOf(state.name());
        }
    }

    /** Hands out the history from the newest message backwards. */
    private final class Tracker implements MessageTracker {
        final MessageListener listener;
        private Message oldestSent;

        Tracker(MessageListener listener) {
            this.listener = listener;
        }

        @Override
        public void getLastMessages(int limit, GetMessagesCallback callback) {
            deliver(conversation.messages.size(), limit, callback);
        }

        @Override
        public void getNextMessages(int limit, GetMessagesCallback callback) {
            int end = oldestSent == null ? conversation.messages.size() : indexOf(oldestSent);
            deliver(end < 0 ? 0 : end, limit, callback);
        }

        @Override
        public void resetTo(Message message) {
            if (indexOf(message) >= 0) {
                oldestSent = message;
            }
        }

        @Override
        public void destroy() {
            stream.trackers.remove(this);
        }

        private void deliver(int end, int limit, GetMessagesCallback callback) {
            int start = Math.max(0, end - limit);
            List<Message> page = new ArrayList<>(conversation.messages.subList(start, end));
            if (!page.isEmpty()) {
                oldestSent = page.get(0);
            }
            handler.post(() -> callback.receive(page));
        }

        private int indexOf(Message message) {
            List<LocalMessage> messages = conversation.messages;
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).id.equals(message.getId())) {
                    return i;
                }
            }
            return -1;
        }
    }

    private static final class LocalMessage implements Message {
        final StringId id;
        final long time;
        final Type type;
        final SendStatus status;
        final String text;
        final Attachment attachment;

        LocalMessage(Type type, String text, Attachment attachment) {
            this(StringId.forMessage(UUID.randomUUID().toString()), System.currentTimeMillis(), type, SendStatus.SENDING, text, attachment);
        }

        LocalMessage(StringId id, long time, Type type, SendStatus status, String text, Attachment attachment) {
            this.id = id;
            this.time = time;
            this.type = type;
            this.status = status;
            this.text = text;
            this.attachment = attachment;
        }

        @Override public Id getId() { return id; }
        @Override public long getTime() { return time; }
        @Override public Type getType() { return type; }
        @Override public SendStatus getSendStatus() { return status; }
        @Override public String getText() { return text; }
        @Override public String getSenderName() { return ""; }
        @Override public String getSenderAvatarUrl() { return null; }
        @Override public Attachment getAttachment() { return attachment; }

        /** The same message in the same send state. */
        @Override
        public boolean equals(Object o) {
            return o instanceof LocalMessage && id.equals(((LocalMessage) o).id) && status == ((LocalMessage) o).status;
        }

        @Override
        public int hashCode() {
            return id.hashCode() * 31 + status.hashCode();
        }
    }

    private static final class LocalAttachment implements Message.Attachment {
        private final String url;
        private final String fileName;
        private final String contentType;
        private final Message.ImageInfo imageInfo;

        LocalAttachment(String url, String fileName, String contentType, Message.ImageInfo imageInfo) {
            this.url = url;
            this.fileName = fileName;
            this.contentType = contentType;
            this.imageInfo = imageInfo;
        }

        @Override public String getUrl() { return url; }
        @Override public String getFileName() { return fileName; }
        @Override public String getContentType() { return contentType; }
        @Override public Message.ImageInfo getImageInfo() { return imageInfo; }
    }

    private static final class LocalImageInfo implements Message.ImageInfo {
        private final int width;
        private final int height;

        LocalImageInfo(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override public int getWidth() { return width; }
        @Override public int getHeight() { return height; }
    }

    private static final class Error<T extends Enum> implements WebimError<T> {
        private final T type;
        private final String text;

        Error(T type, String text) {
            this.type = type;
            this.text = text;
        }

        @Override public T getErrorType() { return type; }
        @Override public String getErrorString() { return text; }
    }
}
