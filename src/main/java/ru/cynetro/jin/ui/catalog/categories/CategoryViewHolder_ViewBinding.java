/*
 * Looks up the title and icon views of a CategoryViewHolder by id when constructed, and nulls them
 * on unbind.
 */
package ru.cynetro.jin.ui.catalog.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import store.panda.client.R;

public class CategoryViewHolder_ViewBinding<T extends CategoryViewHolder> implements Unbinder {
    protected T target;

    public CategoryViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewCategoryTitle = butterknife.a.c_2.b(source, R.id.textViewCategoryTitle, "field 'textViewCategoryTitle'", TextView.class);
        target.imageViewCategoryIcon = butterknife.a.c_2.b(source, R.id.imageViewCategoryIcon, "field 'imageViewCategoryIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds. Afterwards target is null, and any further call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewCategoryTitle = null;
        target.imageViewCategoryIcon = null;

        this.target = null;
    }
}
