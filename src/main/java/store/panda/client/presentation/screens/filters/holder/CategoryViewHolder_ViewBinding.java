/*
 * ButterKnife binder for CategoryViewHolder: the constructor resolves both fields from one row
 * view, and unbind releases them and can run only once.
 */
package store.panda.client.presentation.screens.filters.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

/**
 * Assigns CategoryViewHolder.textViewCategory and viewCategory, the category row, from the view and
 * clears them on unbind.
 */
public final class CategoryViewHolder_ViewBinding implements Unbinder {

    private CategoryViewHolder target;

    public CategoryViewHolder_ViewBinding(CategoryViewHolder categoryViewHolder, View view) {
        this.target = categoryViewHolder;
        categoryViewHolder.textViewCategory = Utils.findRequiredViewAsType(view, R.id.textViewCategory, "field 'textViewCategory'", TextView.class);
        // findRequiredView returns a plain View, so unlike the line above no type check is done
        // for this field.
        categoryViewHolder.viewCategory = Utils.findRequiredView(view, R.id.textViewCategory, "field 'viewCategory'");
    }

    @Override
    public void unbind() {
        CategoryViewHolder categoryViewHolder = this.target;
        if (categoryViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind throw instead of nulling the
        // fields a second time.
        this.target = null;
        categoryViewHolder.textViewCategory = null;
        categoryViewHolder.viewCategory = null;
    }
}
