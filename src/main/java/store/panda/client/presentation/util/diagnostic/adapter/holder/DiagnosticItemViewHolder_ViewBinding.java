/*
 * Wires a DiagnosticItemViewHolder's title, value, send-push button and root layout to views found
 * in a source view, and clears them on unbind. The constructor binds everything at once, and
 * unbind may run only once.
 */
package store.panda.client.presentation.util.diagnostic.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class DiagnosticItemViewHolder_ViewBinding implements Unbinder {
    private DiagnosticItemViewHolder target;

    public DiagnosticItemViewHolder_ViewBinding(DiagnosticItemViewHolder target, View source) {
        this.target = target;

        target.textViewDiagnosticTitle = Utils.findRequiredViewAsType(source, R.id.textViewDiagnosticTitle, "field 'textViewDiagnosticTitle'", TextView.class);
        target.textViewDiagnosticValue = Utils.findRequiredViewAsType(source, R.id.textViewDiagnosticValue, "field 'textViewDiagnosticValue'", TextView.class);
        // buttonSendPush is typed as TextView, so the layout element only needs to be a TextView
        // or a subclass.
        target.buttonSendPush = Utils.findRequiredViewAsType(source, R.id.buttonSendPush, "field 'buttonSendPush'", TextView.class);
        // The root is bound as a plain View, with no type check.
        target.linearLayoutRoot = Utils.findRequiredView(source, R.id.linearLayoutRoot, "field 'linearLayoutRoot'");
    }

    @Override
    public void unbind() {
        DiagnosticItemViewHolder target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewDiagnosticTitle = null;
        target.textViewDiagnosticValue = null;
        target.buttonSendPush = null;
        target.linearLayoutRoot = null;
    }
}
