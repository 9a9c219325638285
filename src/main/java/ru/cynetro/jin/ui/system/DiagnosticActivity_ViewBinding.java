/*
 * ButterKnife binding that finds the toolbar and the diagnostics list by id in the source view and
 * stores them in the activity's fields. Both views are required, so a missing id fails at bind
 * time. unbind nulls both fields and clears the target, and a second unbind throws.
 */
package ru.cynetro.jin.ui.system;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class DiagnosticActivity_ViewBinding<T extends DiagnosticActivity> implements Unbinder {
    protected T target;

    public DiagnosticActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewDiagnosticItems, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.toolbar = null;
        target.recyclerView = null;

        this.target = null;
    }
}
