/*
 * Looks up ChatActivity's five bound views by id in the given root view and assigns them to its
 * fields, then sets them all back to null on unbind. The description strings name the field in the
 * error raised when a required view is missing or has the wrong type.
 */
package store.panda.client.presentation.screens.chat;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ChatActivity_ViewBinding implements Unbinder {

    private ChatActivity target;

    public ChatActivity_ViewBinding(ChatActivity target, View view) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerViewMessages = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerViewMessages'", RecyclerView.class);
        target.editTextMessage = Utils.findRequiredViewAsType(view, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
        target.buttonSend = Utils.findRequiredViewAsType(view, R.id.buttonSend, "field 'buttonSend'", FloatingActionButton.class);
        // Only a plain View is needed here, so no type check is made for the attach-file icon.
        target.imageViewChatFile = Utils.findRequiredView(view, R.id.imageViewChatFile, "field 'imageViewChatFile'");
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.recyclerViewMessages = null;
        target.editTextMessage = null;
        target.buttonSend = null;
        target.imageViewChatFile = null;
    }
}
