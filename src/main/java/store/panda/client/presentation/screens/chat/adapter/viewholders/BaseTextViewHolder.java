/*
 * Binds a plain text chat message. After the base bind tags the view with its position, it puts
 * the message text in the bubble, fills the time/status line and styles the bubble by whether the
 * visitor sent it.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.adapter.MessageViewHelper;
import store.panda.client.presentation.screens.chat.adapter.message.WebimChatMessage;

public class BaseTextViewHolder extends BaseViewHolder<WebimChatMessage> {
    @BindView(R.id.textViewMessage)
    TextView textViewMessage;
    @BindView(R.id.textViewTime)
    TextView textViewTime;

    public BaseTextViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(WebimChatMessage webimChatMessage, int position) {
        super.bind(webimChatMessage, position);
        com.webimapp.android.sdk.Message message = webimChatMessage.getMessage();
        textViewMessage.setText(message.getText());
        // The time comes from the wrapper rather than the SDK message, and the flag is true only
        // when the send status is SENT.
        MessageViewHelper.bindStatusText(textViewTime, position, webimChatMessage.getTime(), message.getSendStatus() == com.webimapp.android.sdk.Message.SendStatus.SENT);
        MessageViewHelper.setBubbleStyle(textViewMessage, webimChatMessage.isFromVisitor());
    }
}
