/*
 * Adds the sender's avatar to a text bubble. After the parent bind sets text, time and style, it
 * asks the message view to lay out again and binds the avatar from the SDK message's avatar URL
 * with the position.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.adapter.MessageViewHelper;
import store.panda.client.presentation.screens.chat.adapter.message.WebimChatMessage;

public class ForeingTextMessageViewHolder extends BaseTextViewHolder {
    @BindView(R.id.imageViewAvatar)
    ImageView imageViewAvatar;

    public ForeingTextMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(WebimChatMessage webimChatMessage, int position) {
        super.bind(webimChatMessage, position);
        textViewMessage.requestLayout();
        MessageViewHelper.bindAvatar(imageViewAvatar, webimChatMessage.getMessage().getSenderAvatarUrl(), position);
    }
}
