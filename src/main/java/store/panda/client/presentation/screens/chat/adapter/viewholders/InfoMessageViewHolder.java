/*
 * Shows a message as a single line of info text: bind tags the view with its position, then shows
 * the SDK message's text with no time, avatar or bubble style.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.adapter.message.WebimChatMessage;

public class InfoMessageViewHolder extends BaseViewHolder<WebimChatMessage> {
    @BindView(R.id.textViewInfo)
    TextView textViewInfo;

    public InfoMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(WebimChatMessage webimChatMessage, int position) {
        super.bind(webimChatMessage, position);
        textViewInfo.setText(webimChatMessage.getMessage().getText());
    }
}
