/*
 * Shows only an avatar: the bound item is the avatar URL string itself, which is passed with the
 * position to the shared avatar helper.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.adapter.MessageViewHelper;

public class TypingViewHolder extends BaseViewHolder<String> {
    @BindView(R.id.imageViewAvatar)
    ImageView imageViewAvatar;

    public TypingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(String avatarUrl, int position) {
        super.bind(avatarUrl, position);
        MessageViewHelper.bindAvatar(imageViewAvatar, avatarUrl, position);
    }
}
