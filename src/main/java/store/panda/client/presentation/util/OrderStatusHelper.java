/*
 * Binds an order status to an OrderStatusView in four steps. The text comes from the status and
 * uses the delivered wording when the resolved code is DELIVERED. The view is shown only for the
 * post-office status. The text color is parsed from the status's background color string.
 * setStatus and animateStatus both do this same bind, and stopAnimation resets the view's
 * animation state.
 */
package store.panda.client.presentation.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import store.panda.client.R;
import store.panda.client.data.model.OrderStatus;
import store.panda.client.presentation.views.OrderStatusView;
import timber.log.Timber;

public class OrderStatusHelper {

    public static void bindStatus(OrderStatusView statusView, OrderStatus status) {
        boolean isReceived = OrderStatus.Status2.DELIVERED == OrderStatus.Status2.resolveCode(status.getStatusCode());
        boolean isSpecialLocation = OrderStatus.Status2.AT_THE_POST_OFFICE == OrderStatus.Status2.resolveCode(status.getStatusCode());

        String statusText = getStatusText(status);
        if (isReceived) {
            // The raw status text becomes the format argument of the delivered string resource.
            statusText = statusView.getContext().getString(R.string.order_status_delivered, statusText);
        }
        // Every other status hides the view, so rebinding a reused view always updates its
        // visibility.
        if (isSpecialLocation) {
            statusView.show();
        } else {
            statusView.hide();
        }

        statusView.setText(statusText);
        applyStatusColor(statusView, status);
    }

    public static void resetStatusView(OrderStatusView statusView) {
        statusView.resetAnimationState();
    }

    public static String getStatusText(OrderStatus status) {
        return status.getStatus();
    }

    public static int getStatusColor(Context context, OrderStatus status) {
        String bgColor = status.getBackgroundColor();
        // Uses the taupe resource when the color string is empty or Color.parseColor rejects it.
        // For example, a string like #1A2B3C parses, while an unknown string throws and keeps
        // taupe. The error is only logged as a warning.
        int color = context.getResources().getColor(R.color.taupe);
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                color = Color.parseColor(bgColor);
            } catch (Exception ex) {
                Timber.w(ex);
            }
        }
        return color;
    }

    public static void applyStatusColor(OrderStatusView statusView, OrderStatus status) {
        // The status's background color string is applied as the view's text color.
        statusView.setTextColor(getStatusColor(statusView.getContext(), status));
    }

    public static void setStatus(OrderStatusView statusView, OrderStatus status) {
        bindStatus(statusView, status);
    }

    /** A post-office status pulses (see bindStatus). */
    public static void animateStatus(OrderStatusView statusView, OrderStatus status) {
        bindStatus(statusView, status);
    }

    public static void stopAnimation(OrderStatusView statusView) {
        resetStatusView(statusView);
    }
}
