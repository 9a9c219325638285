/*
 * ButterKnife binding for one diagnostics row holder. It finds the title, the value, the send-push
 * view and the root layout by id and stores them in the holder's fields. Each lookup is required,
 * so a row layout without one of these ids fails when the holder is bound. The send-push view is
 * only checked as a TextView.
 */
package ru.cynetro.jin.ui.system;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DiagnosticItemsAdapter$ViewHolder_ViewBinding<T extends DiagnosticItemsAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public DiagnosticItemsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewDiagnosticTitle = Utils.findRequiredViewAsType(source, R.id.textViewDiagnosticTitle, "field 'textViewDiagnosticTitle'", TextView.class);
        target.textViewDiagnosticValue = Utils.findRequiredViewAsType(source, R.id.textViewDiagnosticValue, "field 'textViewDiagnosticValue'", TextView.class);
        target.buttonSendPush = Utils.findRequiredViewAsType(source, R.id.buttonSendPush, "field 'buttonSendPush'", TextView.class);
        target.linearLayoutRoot = Utils.findRequiredView(source, R.id.linearLayoutRoot, "field 'linearLayoutRoot'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the target is cleared at the end of the first
        // one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.textViewDiagnosticTitle = null;
        target.textViewDiagnosticValue = null;
        target.buttonSendPush = null;
        target.linearLayoutRoot = null;

        this.target = null;
    }
}
