/*
 * Maps a discussion status string onto a label, a color and either an icon tint or a background
 * fill on one TextView. bindStatus picks the string and color resource pair, and
 * setStatusAppearance resolves the color against the view's context and applies it.
 */
package store.panda.client.presentation.screens.discussions.item;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import store.panda.client.R;
import store.panda.client.presentation.util.UiUtils;

public class DiscussionStatusHelper {

    private TextView statusView;

    public DiscussionStatusHelper(TextView statusView) {
        this.statusView = statusView;
    }

    /**
     * A null status becomes "empty", so the switch gets a non-null string; "empty" matches no case
     * and, like any unknown status, falls to the default open label in tangerine.
     */
    public void bindStatus(String status, boolean tintIcon) {
        if (status == null) {
            status = "empty";
        }

        switch (status) {
            default:
                setStatusAppearance(R.string.discussions_status_open, R.color.tangerine, tintIcon);
                break;
            case "vendor_win":
                setStatusAppearance(R.string.discussions_status_vendor_win, R.color.coral_red, tintIcon);
                break;
            case "standoff":
                setStatusAppearance(R.string.discussions_status_standoff, R.color.coral_red, tintIcon);
                break;
            case "customer_win":
                setStatusAppearance(R.string.discussions_status_customer_win, R.color.apple_green, tintIcon);
                break;
        }
    }

    /**
     * When tintIcon is true, the left compound drawable (index 0 of left, top, right, bottom) is
     * tinted and the background is left alone. Otherwise the whole view background takes the
     * resolved color.
     */
    private void setStatusAppearance(int title, int color, boolean tintIcon) {
        statusView.setText(title);
        int statusColor = ContextCompat.getColor(statusView.getContext(), color);
        if (tintIcon) {
            UiUtils.tintDrawable(statusView.getCompoundDrawables()[0], statusColor);
        } else {
            statusView.setBackgroundColor(statusColor);
        }
    }
}
