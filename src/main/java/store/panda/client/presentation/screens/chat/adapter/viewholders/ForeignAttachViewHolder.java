/*
 * Adds the sender's avatar to an attachment bubble. The parent bind handles the attachment, status
 * and style first, then the avatar is bound from the SDK message's avatar URL together with the
 * position.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.adapter.MessageViewHelper;
import store.panda.client.presentation.screens.chat.adapter.message.WebimChatMessage;

public class ForeignAttachViewHolder extends BaseAttachViewHolder {
    @BindView(R.id.imageViewAvatar)
    ImageView imageViewAvatar;

    public ForeignAttachViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(WebimChatMessage webimChatMessage, int position) {
        super.bind(webimChatMessage, position);
        MessageViewHelper.bindAvatar(imageViewAvatar, webimChatMessage.getMessage().getSenderAvatarUrl(), position);
    }
}
