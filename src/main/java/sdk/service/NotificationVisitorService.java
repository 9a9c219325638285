/*
 * Bound service that polls for notification-channel messages on its own HandlerThread and
 * rebroadcasts each typed message as an intent carrying a command name and the message as a
 * serializable parameter. A client binds, gets the service through LocalBinder, and calls
 * startPolling, which resolves the session id and posts a PollTask. stopPolling clears the running
 * flag, cancels the poll manager and stops the service. The running flag is shared between the
 * caller's thread and the handler thread, and each PollTask constructor replaces the shared
 * pollManager.
 */
package sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.io.Serializable;

import org.apache.a.h_2;

import sdk.listener.MessageListener;
import sdk.model.DialogStateMessage;
import sdk.model.FileMessage;
import sdk.model.HoldMessage;
import sdk.model.QueueTextMessage;
import sdk.model.TypingMessage;
import sdk.polling.PollManager;
import sdk.util.ChannelIdResolver;

public class NotificationVisitorService extends Service {

    /**
     * Static, so the session id resolved by startPolling is shared across instances and is the id
     * each poll call sends.
     */
    private static String sessionId;

    private IBinder binder = new LocalBinder();
    private PollManager pollManager;
    /**
     * Volatile because it is written from the calling thread and read by the loop on the handler
     * thread; clearing it is what ends PollTask.run.
     */
    private volatile boolean running = false;
    private Handler handler;
    private PollTask pollTask;

    @Override
    public void onCreate() {
        super.onCreate();
        // A single background looper runs every PollTask, so a task posted while another is
        // looping waits until that loop returns.
        HandlerThread handlerThread = new HandlerThread("");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.getLooper().quit();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void startPolling() {
        running = true;
        Log.d("polling", "start service");
        sessionId = ChannelIdResolver.resolve(this, core.types.ChannelType.NOTIFICATION);
        pollTask = new PollTask();
        handler.post(pollTask);
    }

    public void stopPolling() {
        running = false;
        // Precondition: startPolling must have run first, since pollManager is only created by the
        // PollTask constructor.
        pollManager.cancel();
        handler.removeCallbacks(pollTask);
        stopSelf();
    }

    private void sendCommand(String command, Serializable param) {
        Intent intent = new Intent("sdk.service.NotificationVisitorReciever");
        intent.putExtra("sdk.service.NotificationVisitorReciever.Command", command);
        intent.putExtra("sdk.service.NotificationVisitorReciever.Param", param);
        sendBroadcast(intent);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public class LocalBinder extends Binder {

        public NotificationVisitorService getService() {
            return NotificationVisitorService.this;
        }

    }

    private class PollTask implements Runnable {

        public PollTask() {
            // Assigning the outer pollManager here means a retry task built after an IOException
            // swaps in a new manager in place of the one that failed.
            pollManager = new PollManager();
        }

        @Override
        public void run() {
            // Loops until running is cleared, calling poll only when a network exists and
            // pollManager reports it is not already polling.
            while (running) {
                if (isNetworkAvailable() && !pollManager.isPolling()) {
                    try {
                        Log.d("polling", "start poll manager");
                        poll();
                    } catch (final IOException e) {
                        Log.d("polling", "polling exception");
                        // This drops queued posts of this task and waits one second before
                        // retrying. Building the new PollTask swaps in a fresh pollManager at
                        // once, so this same loop polls with it on its next pass, while the posted
                        // task itself runs only after this loop exits.
                        handler.removeCallbacks(this);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                        // Restart polling with a fresh poll manager
                        handler.post(new PollTask());
                        e.printStackTrace();
                    }

                }
            }

        }

        private void poll() throws IOException {
            // Each typed callback forwards its message under its own command name through
            // sendCommand; plain text passed to onMessage is not forwarded.
            pollManager.poll(sessionId, new MessageListener() {
                @Override
                public void onMessage(String message) {

                }

                @Override
                public void onTypingMessage(TypingMessage typingMessage) throws h_2 {
                    sendCommand("receiveTypingMessage", typingMessage);
                }

                @Override
                public void onFileMessage(FileMessage fileMessage) throws h_2 {
                    sendCommand("receiveFileMessage", fileMessage);
                }

                @Override
                public void onHoldMessage(HoldMessage holdMessage) throws h_2 {
                    sendCommand("receiveHoldMessage", holdMessage);
                }

                @Override
                public void onQueueTextMessage(QueueTextMessage queueTextMessage) throws h_2 {
                    android.util.Log.d("double", "receiveQueueTextMessage ");
                    sendCommand("receiveQueueTextMessage", queueTextMessage);
                }

                @Override
                public void onDialogStateUpdate(DialogStateMessage dialogStateMesage) throws h_2 {
                    sendCommand("updateDialogState", dialogStateMesage);
                }
            });
        }

    }

}
