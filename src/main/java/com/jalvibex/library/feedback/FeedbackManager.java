/*
 * Keeps a feedback conversation with the report server: loaded messages, oldest first, messages
 * the user wrote that the server has not accepted yet, and a shared FeedbackState, all reported to
 * registered ModelListeners. loadMoreMessages fetches pages backwards from the oldest loaded
 * message, sendMessage queues a message and posts it, and checkNewMessages fetches the newest page
 * and appends what is not yet loaded. onEvent ties in app events: a return to the foreground
 * checks for replies when no feedback screen is open, and a restored connection clears a network
 * error and posts the pending messages again. Each server call runs on a background thread and
 * first obtains a session token.
 */
package com.jalvibex.library.feedback;

import com.jalvibex.library.JalvibexException;
import com.jalvibex.library.JalvibexInternalAdapter;
import com.jalvibex.library.events.EventListener;
import com.jalvibex.library.events.EventSource;
import com.jalvibex.library.events.dispatch.LifecycleEvents;
import com.jalvibex.library.send.SendBundleManager;
import com.jalvibex.library.serverapi.data.EmptyResponse;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.serverapi.data.feedback.AddMessageResponse;
import com.jalvibex.library.serverapi.data.feedback.GetMessagesResponse;
import com.jalvibex.library.serverapi.data.feedback.InitialMessage;
import com.jalvibex.library.serverapi.data.feedback.MessageType;
import com.jalvibex.library.serverapi.data.feedback.ReceivedMessage;
import com.jalvibex.library.task.server.SessionTask;
import com.jalvibex.library.util.DeviceInfoProvider;
import com.jalvibex.library.util.ErrorLogger;
import com.jalvibex.library.util.ThreadHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The feedback conversation with the app's developers: pages of it are loaded from the report
 * server on demand, messages the user writes stay pending until the server has them.
 */
public class FeedbackManager implements EventSource, EventListener {
    private static final String TAG = "FeedbackManager";
    /**
     * Sent as count with every fetch, for paging back and for checking new messages alike.
     */
    private static final int PAGE_SIZE = 20;

    public interface ModelListener {
        void onMessageAdded(InitialMessage message);

        void onMessagesReceived(ArrayList<ReceivedMessage> messages);

        void onMessageSent(InitialMessage initial, ReceivedMessage received);

        void onEarlierMessagesReceived(ArrayList<ReceivedMessage> messages);

        void onStateChanged();
    }

    /**
     * Copy-on-write so background threads can iterate the listeners while others add or remove
     * them, without a lock.
     */
    private final CopyOnWriteArrayList<ModelListener> listeners = new CopyOnWriteArrayList<>();
    /** Loaded messages, oldest first. */
    private final ArrayList<ReceivedMessage> messages = new ArrayList<>();
    /**
     * Messages given to sendMessage that the server has not accepted; a message leaves this list
     * only after a successful post.
     */
    private final ArrayList<InitialMessage> pending = new ArrayList<>();
    /** Pending messages with a send under way; guarded by pending. */
    private final ArrayList<InitialMessage> sending = new ArrayList<>();
    /**
     * Its fields are read and written from background threads; loadMoreMessages locks it only to
     * claim the loading flag.
     */
    private final FeedbackState state = new FeedbackState();
    private volatile String defaultGreeting;
    private volatile OnNewFeedbackListener onNewFeedbackListener;
    /**
     * Raised by onActivityCreated and lowered by onActivityDestroyed; while above zero, new
     * replies reach model listeners and not onNewFeedbackListener.
     */
    private volatile int openScreens;
    private volatile boolean active;

    public List<InitialMessage> getPendingMessages() {
        synchronized (pending) {
            // A copy, so callers can iterate it while sends add or remove entries.
            return new ArrayList<>(pending);
        }
    }

    /** sendLoaded also hands the listener the messages loaded so far. */
    public void addListener(ModelListener listener, boolean sendLoaded) {
        // addIfAbsent keeps a listener added twice from getting every callback twice.
        listeners.addIfAbsent(listener);
        if (sendLoaded) {
            ArrayList<ReceivedMessage> loaded;
            synchronized (messages) {
                // Copied under the lock so the listener runs without holding it.
                loaded = new ArrayList<>(messages);
            }
            if (!loaded.isEmpty()) {
                listener.onMessagesReceived(loaded);
            }
        }
    }

    public void removeListener(ModelListener listener) {
        listeners.remove(listener);
    }

    public FeedbackState getState() {
        return state;
    }

    public void setDefaultGreeting(String greeting) {
        defaultGreeting = greeting;
    }

    public void setOnNewFeedbackListener(OnNewFeedbackListener listener) {
        onNewFeedbackListener = listener;
    }

    public void onActivityCreated() {
        openScreens++;
        // A conversation loaded before gets the replies that came since.
        boolean loaded;
        synchronized (messages) {
            loaded = !messages.isEmpty();
        }
        // allMessagesLoaded counts too, since a fully loaded conversation can be empty, for
        // example with no greeting set and no messages on the server.
        if (loaded || state.allMessagesLoaded) {
            checkNewMessages();
        }
    }

    public void onActivityDestroyed() {
        openScreens = Math.max(0, openScreens - 1);
    }

    /** Loads the page before the oldest loaded message, or the newest page when none is loaded. */
    public void loadMoreMessages() {
        synchronized (state) {
            // Checking and setting isLoading under one lock keeps two calls from starting two
            // loads of the same page; a finished conversation is not fetched again.
            if (state.isLoading || state.allMessagesLoaded) {
                return;
            }
            state.isLoading = true;
            state.error = null;
        }
        notifyStateChanged();

        final String before;
        synchronized (messages) {
            // The id of the oldest loaded message is the paging cursor; null asks for the newest
            // page.
            before = messages.isEmpty() ? null : messages.get(0).id;
        }
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    GetMessagesResponse page = fetch(before);
                    // A missing list counts as an empty page, so the greeting can still be added.
                    ArrayList<ReceivedMessage> received = page.messages == null ? new ArrayList<ReceivedMessage>() : page.messages;
                    String greeting = defaultGreeting;
                    // Only on the last page, where nothing earlier exists, is the greeting put at
                    // the very start, marked synthetic and already read.
                    if (!page.hasMore && greeting != null) {
                        ReceivedMessage synthetic = new ReceivedMessage();
                        synthetic.text = greeting;
                        synthetic.isSynthetic = true;
                        synthetic.status = ReceivedMessage.Status.Read;
                        received.add(0, synthetic);
                    }
                    synchronized (messages) {
                        // Inserted at index 0 because each page comes before what is loaded, which
                        // keeps the list oldest first.
                        messages.addAll(0, received);
                    }
                    // A page with hasMore false ends paging: later loadMoreMessages calls return
                    // at once.
                    state.allMessagesLoaded = !page.hasMore;
                    state.isLoading = false;
                    for (ModelListener listener : listeners) {
                        // The first page, fetched without a cursor, is reported as received; later
                        // pages as earlier messages, so a screen can put them above what it shows.
                        if (before == null) {
                            listener.onMessagesReceived(received);
                        } else {
                            listener.onEarlierMessagesReceived(received);
                        }
                    }
                } catch (Exception | OutOfMemoryError e) {
                    ErrorLogger.logError(TAG, "Failed to load feedback messages", e);
                    // Only an unavailable network becomes ErrorKind.Network, which onEvent clears
                    // when a connection returns; any other failure is General.
                    state.error = JalvibexException.ErrorKind.fromThrowable(e) == JalvibexException.ErrorKind.NetworkUnavailable
                            ? FeedbackState.ErrorKind.Network : FeedbackState.ErrorKind.General;
                    state.isLoading = false;
                }
                // Reached after success and after failure, so listeners see isLoading turn false
                // in both cases.
                notifyStateChanged();
            }
        });
    }

    public void sendMessage(final InitialMessage message) {
        synchronized (pending) {
            // Added to pending before posting, so post's guard accepts it and a failed send stays
            // there to be posted again from onEvent.
            pending.add(message);
        }
        for (ModelListener listener : listeners) {
            listener.onMessageAdded(message);
        }
        post(message);
    }

    private void post(final InitialMessage message) {
        synchronized (pending) {
            // Skips messages already delivered and messages with a send in flight, so a reconnect
            // during a send does not post the same message twice.
            if (!pending.contains(message) || sending.contains(message)) {
                return;
            }
            sending.add(message);
        }
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject body = new JSONObject().put("text", message.text).put("created_on", message.created_on);
                    AddMessageResponse response = SessionTask.call("v1/feedback/messages/add", json(body), AddMessageResponse.class, token());
                    synchronized (pending) {
                        // The message leaves pending only once the server answered; the server's
                        // version of it is appended as the newest loaded message.
                        pending.remove(message);
                    }
                    synchronized (messages) {
                        messages.add(response.message);
                    }
                    for (ModelListener listener : listeners) {
                        listener.onMessageSent(message, response.message);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // Stays pending: sent again when the connection is back.
                    ErrorLogger.logError(TAG, "Failed to send a feedback message", e);
                } finally {
                    // In finally so that, after a failure, the message, still in pending, can be
                    // posted again.
                    synchronized (pending) {
                        sending.remove(message);
                    }
                }
            }
        });
    }

    public void markAsRead(List<ReceivedMessage> read) {
        final JSONArray ids = new JSONArray();
        // The ids are collected on the caller's thread, so the caller's list is read only here and
        // not from the background.
        for (ReceivedMessage message : read) {
            ids.put(message.id);
        }
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed call is logged and not retried here.
                    SessionTask.call("v1/feedback/messages/read", json(new JSONObject().put("ids", ids)), EmptyResponse.class, token());
                } catch (Exception | OutOfMemoryError e) {
                    ErrorLogger.logError(TAG, "Failed to mark feedback messages as read", e);
                }
            }
        });
    }

    /** Back in the foreground: new replies are announced. Connection back: failed work is done again. */
    @Override
    public void onEvent(String eventName, Object value) {
        // A return to the foreground with no feedback screen open and an app listener set looks
        // for replies to announce.
        if ("app_state".equals(eventName) && LifecycleEvents.AppState.Foreground.toString().equals(value)) {
            if (openScreens == 0 && onNewFeedbackListener != null) {
                checkNewMessages();
            }
        } else if ("network".equals(eventName) && !DeviceInfoProvider.ConnectionState.NotReachable.toString().equals(value)) {
            // Only a network error is cleared, letting the screen offer loading again; a General
            // error stays.
            if (state.error == FeedbackState.ErrorKind.Network) {
                state.error = null;
                notifyStateChanged();
            }
            // Each pending message is posted again; post skips those already being sent.
            for (InitialMessage message : getPendingMessages()) {
                post(message);
            }
        }
    }

    private void checkNewMessages() {
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    GetMessagesResponse page = fetch(null);
                    // unread collects texts to announce, added collects messages to append; both
                    // leave out ids already loaded.
                    ArrayList<String> unread = new ArrayList<>();
                    ArrayList<ReceivedMessage> added = new ArrayList<>();
                    if (page.messages != null) {
                        for (ReceivedMessage message : page.messages) {
                            // Only unread developer messages are announced; the user's own
                            // messages are appended without an announcement.
                            if (message.type == MessageType.Developer && message.status == ReceivedMessage.Status.Unread && !isLoaded(message)) {
                                unread.add(message.text);
                            }
                            // A message without an id never counts as loaded, so it is added on
                            // every check.
                            if (!isLoaded(message)) {
                                added.add(message);
                            }
                        }
                    }
                    synchronized (messages) {
                        // Appended at the end, since this is the newest page.
                        messages.addAll(added);
                    }
                    if (!added.isEmpty()) {
                        for (ModelListener modelListener : listeners) {
                            modelListener.onMessagesReceived(added);
                        }
                    }
                    OnNewFeedbackListener listener = onNewFeedbackListener;
                    // openScreens is checked again because a screen may have opened while the
                    // request ran; that screen then gets the messages through its model listener.
                    if (!unread.isEmpty() && listener != null && openScreens == 0) {
                        listener.onNewFeedback(unread);
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // Only logged; no state changes, so a failed check does not show on the
                    // screen.
                    ErrorLogger.logWarning(TAG, "Could not check for new feedback: " + e);
                }
            }
        });
    }

    private boolean isLoaded(ReceivedMessage message) {
        synchronized (messages) {
            for (ReceivedMessage loaded : messages) {
                // Matched by id alone; equal text or time does not make two messages the same.
                if (message.id != null && message.id.equals(loaded.id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private GetMessagesResponse fetch(String before) throws Exception {
        // before, when set, asks for the page that comes before that message id.
        JSONObject body = new JSONObject().put("count", PAGE_SIZE);
        if (before != null) {
            body.put("before", before);
        }
        return SessionTask.call("v1/feedback/messages", json(body), GetMessagesResponse.class, token());
    }

    private static RequestBody json(JSONObject body) {
        return RequestBody.create(SessionTask.JSON, body.toString());
    }

    private static String token() throws Exception {
        // No session yet (the server was not reached at launch): one is asked for first, unless the token was refused.
        if (JalvibexInternalAdapter.getServerSession() == null && !SendBundleManager.getInstance().isInvalidToken()) {
            JalvibexInternalAdapter.waitForCreateSessionTask();
        }
        return SendBundleManager.getInstance().getToken();
    }

    private void notifyStateChanged() {
        // Listeners are called on the thread that changed the state, which is a background thread
        // when a load ends.
        for (ModelListener listener : listeners) {
            listener.onStateChanged();
        }
    }

    @Override
    public void onResume() {
        active = true;
    }

    @Override
    public void onPause() {
        active = false;
    }

    @Override
    public HashMap<String, TraceEvent> getTraces() {
        return null;
    }
}
