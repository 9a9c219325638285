/*
 * Binds the toolbar and the diagnostic item list of DiagnosticActivity by ID from a root view,
 * writing straight into the activity's public fields, and clears them on unbind. Both lookups are
 * required, and unbind clears target first so a second call throws.
 */
package store.panda.client.presentation.screens.diagnostic;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class DiagnosticActivity_ViewBinding implements Unbinder {
    private DiagnosticActivity target;

    public DiagnosticActivity_ViewBinding(DiagnosticActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewDiagnosticItems, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DiagnosticActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.recyclerView = null;
    }
}
