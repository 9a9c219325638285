/*
 * Binds a chat message that carries an attachment into a bubble whose ViewFlipper shows one of
 * three children: one while the message is still sending, one for a file link and one for an
 * image. bind first calls the base bind, which tags the view with its position. It then picks the
 * child from the send status and the attachment's image info, fills the time/status line, and last
 * styles the bubble by whether the visitor sent it. Tapping an image opens it full screen through
 * openFullscreenImage.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.adapter.MessageViewHelper;
import store.panda.client.presentation.screens.chat.adapter.message.WebimChatMessage;
import store.panda.client.presentation.screens.pictureviewer.FullscreenImageViewActivity;
import store.panda.client.presentation.util.ImageLoader;

public class BaseAttachViewHolder extends BaseViewHolder<WebimChatMessage> {
    /**
     * Child 0 is shown while sending, child 1 for a file without image info, and child 2 for an
     * image.
     */
    @BindView(R.id.bubbleLayout)
    ViewFlipper viewFlipper;
    @BindView(R.id.textViewFileName)
    TextView textViewFileName;
    @BindView(R.id.imageViewAttach)
    ImageView imageViewAttach;
    @BindView(R.id.textViewTime)
    TextView textViewTime;

    public BaseAttachViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(WebimChatMessage webimChatMessage, int position) {
        super.bind(webimChatMessage, position);
        com.webimapp.android.sdk.Message message = webimChatMessage.getMessage();

        //handle sending/sent status of attachment
        if (message.getSendStatus() == com.webimapp.android.sdk.Message.SendStatus.SENDING) {
            // The current child is checked before switching, so a rebound holder that already
            // shows the right child is not switched again.
            if(viewFlipper.getDisplayedChild() != 0){
                viewFlipper.setDisplayedChild(0);
            }
            // A sending message passes -1 and false instead of its time and true, unlike the
            // branch below.
            MessageViewHelper.bindStatusText(textViewTime, position, -1, false);
        } else {
            if (message.getAttachment() != null) {
                if (message.getAttachment().getImageInfo() != null) {
                    if(viewFlipper.getDisplayedChild() != 2){
                        viewFlipper.setDisplayedChild(2);
                    }

                    // Sizes the view to the image's own pixel size, capped by the view's max; e.g.
                    // max height 400 and image height 900 give 400, while image height 250 gives
                    // 250.
                    imageViewAttach.getLayoutParams().height = Math.min(imageViewAttach.getMaxHeight(), message.getAttachment().getImageInfo().getHeight());
                    imageViewAttach.getLayoutParams().width = Math.min(imageViewAttach.getMaxWidth(), message.getAttachment().getImageInfo().getWidth());

                    // The listener is set on every bind, so a recycled holder opens the image of
                    // the message it now shows.
                    imageViewAttach.setOnClickListener(view -> {
                        openFullscreenImage(message, view);
                    });

                    ImageLoader.loadImage(imageViewAttach, message.getAttachment().getUrl());
                } else {
                    if(viewFlipper.getDisplayedChild() != 1){
                        viewFlipper.setDisplayedChild(1);
                    }

                    // URL and file name are HTML-escaped before going into the anchor, so a name
                    // like a&b.pdf shows as typed; String.valueOf turns a null into the text null.
                    textViewFileName.setText(Html.fromHtml("<a href=\"" + TextUtils.htmlEncode(String.valueOf(message.getAttachment().getUrl())) + "\">" + TextUtils.htmlEncode(String.valueOf(message.getAttachment().getFileName())) + "</a>"));
                    textViewFileName.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
            MessageViewHelper.bindStatusText(textViewTime, position, message.getTime(), true);
        }
        MessageViewHelper.setBubbleStyle(viewFlipper, webimChatMessage.isFromVisitor());
    }

    private void openFullscreenImage(com.webimapp.android.sdk.Message message, View view) {
        itemView.getContext().startActivity(FullscreenImageViewActivity.createStartIntent(itemView.getContext(), message.getAttachment().getUrl()));
    }
}
