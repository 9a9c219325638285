/*
 * Binds ProductHeaderButton's icon, title and subtitle fields to views in its inflated layout and
 * can clear them once.
 */
package ru.cynetro.jin.ui.catalog.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ProductHeaderButton_ViewBinding<T extends ProductHeaderButton> implements Unbinder {
    protected T target;

    public ProductHeaderButton_ViewBinding(T target, View source) {
        this.target = target;

        target.imageViewIcon = Utils.b(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
        target.textViewTitle = Utils.b(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewSubtitle = Utils.b(source, R.id.textViewSubtitle, "field 'textViewSubtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws on a second unbind, because target is nulled at the end of the first; after a
        // successful unbind the three fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageViewIcon = null;
        target.textViewTitle = null;
        target.textViewSubtitle = null;

        this.target = null;
    }
}
