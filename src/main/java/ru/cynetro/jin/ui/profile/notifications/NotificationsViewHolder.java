/*
 * Fills one notification row. The constructor binds the icon and the two text views and keeps the
 * click listener it was given. Each bind sets the title and description from a Notification,
 * passes a URL built by ImageUrls from its icon, together with imageViewNotificationStatus, into
 * the chained call at its start, and attaches a click handler for that notification.
 */
package ru.cynetro.jin.ui.profile.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.Notification;
import ru.cynetro.jin.util.ImageUrls;

import store.panda.client.R;

public class NotificationsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageViewNotificationStatus)
    ImageView imageViewNotificationStatus;

    @BindView(R.id.textViewNotificationStatus)
    TextView textViewNotificationStatus;

    @BindView(R.id.textViewNotificationInfo)
    TextView textViewNotificationInfo;

    /**
     * This may be null, in which case rows from this holder get no click handler.
     */
    NotificationClickListener notificationClickListener;

    public NotificationsViewHolder(View itemView, NotificationClickListener notificationClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.notificationClickListener = notificationClickListener;

    }

    public void bind(Notification notification) {
        com.c.a.g_2.b(itemView.getContext())
                .a(ImageUrls.buildUrl(notification.getIcon()))
                .a(imageViewNotificationStatus);

        textViewNotificationStatus.setText(notification.getTitle());
        textViewNotificationInfo.setText(notification.getDescription());

        if (notificationClickListener != null) {
            // A fresh handler replaces the old one on every bind. A recycled row therefore reports
            // the notification it now shows, not the one it showed before.
            itemView.setOnClickListener(view -> notificationClickListener.onNotificationClick(notification));
        }
    }

    /**
     * NotificationsActivity implements this and forwards the tapped notification to its presenter.
     */
    public interface NotificationClickListener {
        void onNotificationClick(Notification notification);
    }

}
