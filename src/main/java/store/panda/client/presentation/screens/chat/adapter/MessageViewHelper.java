/*
 * Static helpers that message view holders call to style a bubble, fill the status line under a
 * message, and show or hide the sender avatar. Each one sets visibility explicitly in every
 * branch, so a recycled view never keeps its state from an earlier bind.
 */
package store.panda.client.presentation.screens.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import store.panda.client.R;
import store.panda.client.presentation.util.ImageLoader;
import store.panda.client.presentation.util.UiUtils;

public class MessageViewHelper {

    public static void setBubbleStyle(View view, boolean own) {
        int horPadding = (int) view.getResources().getDimension(R.dimen.chat_bubble_padding_left_right);
        int verPadding = (int) view.getResources().getDimension(R.dimen.chat_bubble_padding_top_bottom);
        // Padding is applied after the background, because setting a background drawable can
        // replace the view's padding with the drawable's own.
        view.setBackgroundResource(
                own
                        ? R.drawable.bg_message_user
                        : R.drawable.bg_message_operator
        );
        view.setPadding(horPadding, verPadding, horPadding, verPadding);
    }

    /**
     * Three cases: own with sending 0 shows the formatted time with no icon; not own shows empty
     * text with the ic_sending drawable on the left; own with any other sending value hides the
     * line but keeps its space.
     */
    public static void bindStatusText(TextView view, int sending, long time, boolean own) {
        if (own && sending == 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(UiUtils.formatTime(new Date(time)));
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (!own) {
            view.setVisibility(View.VISIBLE);
            view.setText("");
            view.setCompoundDrawablesWithIntrinsicBounds(android.support.v7.content.res.AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_sending), null, null, null);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Group state 0 shows and loads the avatar, passing ic_user to the loader. Any other value
     * uses GONE, so the avatar also gives up its layout space.
     */
    public static void bindAvatar(ImageView view, String url, int groupState) {
        if (groupState == 0) {
            view.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(view, url, R.drawable.ic_user);
        } else {
            view.setVisibility(View.GONE);
        }
    }

}
