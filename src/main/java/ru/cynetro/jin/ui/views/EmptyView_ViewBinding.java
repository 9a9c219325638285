/*
 * Binds and unbinds the four views of an EmptyView. The constructor finds each view by id in
 * source through butterknife.internal.Utils.b, with a field description and the expected class,
 * and stores it in the target. unbind nulls the same fields.
 */
package ru.cynetro.jin.ui.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class EmptyView_ViewBinding<T extends EmptyView> implements Unbinder {
    protected T target;

    public EmptyView_ViewBinding(T target, View source) {
        this.target = target;

        target.imageViewEmptyImage = butterknife.internal.Utils.b(source, R.id.imageViewEmptyImage, "field 'imageViewEmptyImage'", ImageView.class);
        target.textViewEmptyTitle = butterknife.internal.Utils.b(source, R.id.textViewEmptyTitle, "field 'textViewEmptyTitle'", TextView.class);
        target.textViewEmptyMessage = butterknife.internal.Utils.b(source, R.id.textViewEmptyMessage, "field 'textViewEmptyMessage'", TextView.class);
        target.buttonEmptyAdd = butterknife.internal.Utils.b(source, R.id.buttonEmptyAdd, "field 'buttonEmptyAdd'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewEmptyImage = null;
        target.textViewEmptyTitle = null;
        target.textViewEmptyMessage = null;
        target.buttonEmptyAdd = null;

        this.target = null;
    }
}
