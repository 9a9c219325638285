/*
 * Posts an ongoing notification that opens SendBundleActivity with a NotificationBar report
 * source, and cancels it by the same id. Either method does nothing for a null context.
 */
package com.jalvibex.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.jalvibex.library.data.ReportType;
import com.jalvibex.library.send.SendBundleActivity;
import com.jalvibex.library.serverapi.data.CreateIssueRequest;

/** The notification that opens the report screen while the app is in use. */
class NotificationHelper {
    /**
     * The same id in show and hide, so showing again replaces the notification and hiding removes
     * it.
     */
    private static final int NOTIFICATION_ID = 0x6a76;
    private static final String CHANNEL_ID = "jalvibex_report";

    void showNotification(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one with the same id on each show adds no
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.jalvibex_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }

        Intent intent = SendBundleActivity.getIntent(context, null, new CreateIssueRequest.Source(ReportType.NotificationBar.toString()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE exists from API 23 and is required for apps that target API 31 or higher.
        // UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request code 0.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);

        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.jalvibex_notification_icon)
                .setContentTitle(context.getString(R.string.jalvibex_notification_title))
                .setContentText(context.getString(R.string.jalvibex_notification_text))
                .setContentIntent(pendingIntent)
                .setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    void hideNotification(Context context) {
        if (context != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }
}
