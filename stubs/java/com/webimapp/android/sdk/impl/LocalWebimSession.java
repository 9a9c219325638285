// Stand-in for the Webim client SDK (not served by any registry): a session that keeps the visitor's
// conversation on the device. Messages and files the visitor sends are stored, confirmed while the
// session runs and handed back through the stream's listeners. The operator's side is Desk: whoever
// plays the support desk (a test, a demo) accepts the chat, types, answers, closes it and reads ratings.
package com.webimapp.android.sdk.impl;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.webimapp.android.sdk.FatalErrorHandler;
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

/**
 * Sessions opened with the same key under the same application context share one Conversation,
 * held in static weak maps keyed by that context, so a Desk found through LATEST reaches every
 * session of it. Each session's Stream keeps its own count of announced messages and its own last
 * reported state, and while the session is paused changes are only stored. Resume reports the
 * current state, announces the messages added since, and marks SENDING messages SENT. Every
 * listener and callback is posted to a Handler on the looper of the thread that built the session,
 * or on the main looper if that thread has none.
 */
public final class LocalWebimSession implements WebimSession {

    // The conversations of each running application (one per process; a test host starts a new one per test).
    private static final Map<Context, Map<String, Conversation>> CONVERSATIONS = new java.util.WeakHashMap<>();
    private static final Map<Context, Conversation> LATEST = new java.util.WeakHashMap<>();

    private final Context context;
    private final Handler handler;
    private final FatalErrorHandler errorHandler;
    private final Conversation conversation;
    private final Stream stream = new Stream();
    private boolean running;
    private boolean destroyed;

    public LocalWebimSession(Context context, String key, FatalErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        synchronized (CONVERSATIONS) {
            Map<String, Conversation> own = CONVERSATIONS.computeIfAbsent(this.context, app -> new HashMap<>());
            Conversation c = own.get(key);
            if (c == null) {
                c = new Conversation();
                own.put(key, c);
            }
            conversation = c;
            LATEST.put(this.context, c);
            c.sessions.add(this);
            stream.announced = c.messages.size();
        }
    }

    @Override
    public void resume() {
        if (!destroyed && !running) {
            running = true;
            stream.reportState();
            stream.announceNew();
            stream.confirmPending();
        }
    }

    @Override
    public void pause() {
        running = false;
    }

    /**
     * A destroyed session cannot resume, but calls on its stream still work and throw nothing,
     * whereas the SDK rejects any use of a destroyed session with an IllegalStateException.
     */
    @Override
    public void destroy() {
        running = false;
        destroyed = true;
        stream.trackers.clear();
        synchronized (CONVERSATIONS) {
            conversation.sessions.remove(this);
        }
    }

    @Override
    public MessageStream getStream() {
        return stream;
    }

    private static final class Conversation {
        final List<LocalMessage> messages = new ArrayList<>();
        final List<LocalWebimSession> sessions = new ArrayList<>();
        final Map<String, Integer> ratings = new HashMap<>();
        ItemChatState state = ItemChatState.CLOSED;
        LocalOperator operator;

        void each(java.util.function.Consumer<Stream> action) {
            for (LocalWebimSession session : new ArrayList<>(sessions)) {
                action.accept(session.stream);
            }
        }
    }

    /** The support desk's side of the conversation an application opened last. */
    public static final class Desk {
        private final Conversation conversation;

        private Desk(Conversation conversation) {
            this.conversation = conversation;
        }

        /** The desk of the application's latest conversation, or null while it has opened none. */
        public static Desk current(Context context) {
            synchronized (CONVERSATIONS) {
                Conversation latest = LATEST.get(context.getApplicationContext());
                return latest == null ? null : new Desk(latest);
            }
        }

        /** An operator takes the waiting chat. */
        public void accept(String operatorId, String name, String avatarUrl) {
            conversation.operator = new LocalOperator(StringId.forOperator(operatorId), name, avatarUrl);
            conversation.state = ItemChatState.CHATTING;
            conversation.each(Stream::reportState);
        }

        public void typing(boolean typing) {
            conversation.each(stream -> stream.reportTyping(typing));
        }

        /** The accepting operator's answer, delivered to the visitor's running sessions at once. */
        public void reply(String text) {
            LocalOperator o = conversation.operator;
            LocalMessage message = new LocalMessage(StringId.forMessage(UUID.randomUUID().toString()), System.currentTimeMillis(),
                    Message.Type.OPERATOR, Message.SendStatus.SENT, text, null, o.name, o.avatarUrl);
            conversation.messages.add(message);
            conversation.each(Stream::announceNew);
        }

        /** The desk bans the visitor: each session of the conversation ends with VISITOR_BANNED. */
        public void ban() {
            for (LocalWebimSession session : new ArrayList<>(conversation.sessions)) {
                session.destroy();
                if (session.errorHandler != null) {
                    session.handler.post(() -> session.errorHandler.onError(
                            new Error<>(FatalErrorHandler.FatalErrorType.VISITOR_BANNED, "visitor banned")));
                }
            }
        }

        public void close() {
            conversation.state = ItemChatState.CLOSED_BY_OPERATOR;
            conversation.each(Stream::reportState);
        }

        /** The texts the visitor sent, oldest first. */
        public List<String> visitorTexts() {
            List<String> texts = new ArrayList<>();
            for (LocalMessage m : conversation.messages) {
                if (m.type == Message.Type.VISITOR || m.type == Message.Type.FILE_FROM_VISITOR) {
                    texts.add(m.text);
                }
            }
            return texts;
        }

        /** The rating the visitor gave the operator, or null. */
        public Integer ratingOf(String operatorId) {
            return conversation.ratings.get(operatorId);
        }
    }

    private final class Stream implements MessageStream {
        // The state last reported to the chat state listener; a change is reported once the session runs.
        private ItemChatState lastChatState = ItemChatState.CLOSED;
        private ChatStateListener chatStateListener;
        private OperatorTypingListener typingListener;
        // How many of the conversation's messages the trackers were told of (the history before the session is read, not told).
        private int announced;
        private final List<Tracker> trackers = new ArrayList<>();
        private final Map<Message.Id, SendFileCallback> fileCallbacks = new HashMap<>();

        @Override
        public ChatState getChatState() {
            return toPublic(conversation.state);
        }

        @Override
        public Operator getCurrentOperator() {
            return conversation.operator;
        }

        /**
         * This stub always returns null, so the visitor never has unread messages, whereas the SDK
         * returns the time after which the chat's messages are unread.
         */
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
                    Message.SendStatus.SENDING, name, attachment, "", null)).getId();
        }

        /**
         * The rating is stored under the id's string as given, and the callback always succeeds,
         * whereas the SDK sends the rating to the server, which can report a failure.
         */
        @Override
        public void rateOperator(Operator.Id operatorId, int rate, RateOperatorCallback callback) {
            conversation.ratings.put(operatorId.toString(), rate);
            if (callback != null) {
                handler.post(callback::onSuccess);
            }
        }

        @Override
        public void setVisitorTyping(String draftMessage) {
            // The desk does not show the visitor's draft.
        }

        /**
         * The department key is ignored here, and any call moves a chat that is neither queued nor
         * running into QUEUE, whereas the SDK asks the server to start the chat with that
         * department.
         */
        @Override
        public void startChatWithDepartmentKey(String departmentKey) {
            if (conversation.state != ItemChatState.QUEUE && conversation.state != ItemChatState.CHATTING) {
                setState(ItemChatState.QUEUE);
            }
        }

        @Override
        public void closeChat() {
            if (conversation.state != ItemChatState.CLOSED) {
                conversation.operator = null;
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
            typingListener = listener;
        }

        private void reportTyping(boolean typing) {
            OperatorTypingListener listener = typingListener;
            if (running && listener != null) {
                handler.post(() -> listener.onOperatorTypingStateChanged(typing));
            }
        }

        private LocalMessage add(LocalMessage message) {
            startChatWithDepartmentKey(null);
            conversation.messages.add(message);
            announceNew();
            confirmPending();
            return message;
        }

        /** Tells the trackers of the messages added since; a paused session hears of them when it resumes. */
        private void announceNew() {
            for (; running && announced < conversation.messages.size(); announced++) {
                LocalMessage message = conversation.messages.get(announced);
                for (Tracker tracker : new ArrayList<>(trackers)) {
                    // an announced message counts as handed out: the older history starts before the first one
                    if (tracker.oldestSent == null) {
                        tracker.oldestSent = message;
                    }
                    handler.post(() -> tracker.listener.messageAdded(null, message));
                }
            }
        }

        private void confirmPending() {
            if (!running) {
                return;
            }
            List<LocalMessage> messages = conversation.messages;
            for (int i = 0; i < messages.size(); i++) {
                LocalMessage from = messages.get(i);
                if (from.status == Message.SendStatus.SENDING) {
                    LocalMessage to = new LocalMessage(from.id, from.time, from.type, Message.SendStatus.SENT, from.text, from.attachment, "", null);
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
        final String sender;
        final String avatarUrl;

        LocalMessage(Type type, String text, Attachment attachment) {
            this(StringId.forMessage(UUID.randomUUID().toString()), System.currentTimeMillis(), type, SendStatus.SENDING, text, attachment, "", null);
        }

        LocalMessage(StringId id, long time, Type type, SendStatus status, String text, Attachment attachment, String sender, String avatarUrl) {
            this.id = id;
            this.time = time;
            this.type = type;
            this.status = status;
            this.text = text;
            this.attachment = attachment;
            this.sender = sender;
            this.avatarUrl = avatarUrl;
        }

        @Override public Id getId() { return id; }
        @Override public long getTime() { return time; }
        @Override public Type getType() { return type; }
        @Override public SendStatus getSendStatus() { return status; }
        @Override public String getText() { return text; }
        @Override public String getSenderName() { return sender; }
        @Override public String getSenderAvatarUrl() { return avatarUrl; }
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

    private static final class LocalOperator implements Operator {
        final StringId id;
        final String name;
        final String avatarUrl;

        LocalOperator(StringId id, String name, String avatarUrl) {
            this.id = id;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }

        @Override public Id getId() { return id; }
        @Override public String getName() { return name; }
        @Override public String getAvatarUrl() { return avatarUrl; }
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
