/*
 * Assigns the nine view fields of a ChatActivity from views found by id in the source view, and
 * clears them again on unbind. Each lookup is required, so a layout missing any of these ids fails
 * at binding time with an error naming the field; typed lookups also fail when the found view is
 * not of the expected class. unbind nulls every field and then the target reference, so the
 * activity no longer holds its views through these fields.
 */
package ru.cynetro.jin.ui.chat;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
    protected T target;

    public ChatActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Typed lookups check the view's class, so a layout change that swaps a widget type
        // surfaces here rather than as a later cast error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.editTextMessage, "field 'editTextMessage'", EditText.class);
        target.buttonSend = Utils.findRequiredViewAsType(source, R.id.buttonSend, "field 'buttonSend'", FloatingActionButton.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.buttonRetry, "field 'buttonRetry'", Button.class);
        // These three are bound as plain View, so any widget type with the matching id is
        // accepted.
        target.progressBarFile = Utils.findRequiredView(source, R.id.progressBarFile, "field 'progressBarFile'");
        target.imageViewFile = Utils.findRequiredView(source, R.id.imageViewFile, "field 'imageViewFile'");
        target.viewRoot = Utils.findRequiredView(source, R.id.viewRoot, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds the target already null and throws rather than clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.viewFlipper = null;
        target.recyclerView = null;
        target.editTextMessage = null;
        target.buttonSend = null;
        target.buttonRetry = null;
        target.progressBarFile = null;
        target.imageViewFile = null;
        target.viewRoot = null;

        // Dropping the target last means a second unbind is detected by the check above.
        this.target = null;
    }
}
