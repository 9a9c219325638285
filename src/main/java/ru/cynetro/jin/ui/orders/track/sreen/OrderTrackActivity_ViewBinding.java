/*
 * Looks up the toolbar by id in the source view and assigns it to the activity's field, while
 * unbind nulls that field and the stored target.
 */
package ru.cynetro.jin.ui.orders.track.sreen;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class OrderTrackActivity_ViewBinding<T extends OrderTrackActivity> implements Unbinder {
    protected T target;

    public OrderTrackActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override public void unbind() {
        T target = this.target;
        // The target is cleared on the first unbind, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;

        this.target = null;
    }
}
