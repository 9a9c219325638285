/*
 * Finds the toolbar in the screen's view by id and stores it on the activity. unbind clears that
 * field and forgets the activity, and it fails if it is run twice.
 */
package ru.cynetro.jin.ui.catalog.guarantee;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c_2;

import store.panda.client.R;

public class GuaranteeActivity_ViewBinding<T extends GuaranteeActivity> implements Unbinder {
    protected T target;

    public GuaranteeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already released, since unbind clears the target as
        // its final step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;

        this.target = null;
    }
}
