/*
 * Connects CategoryViewHolder's two view fields to views found by id in the row layout, and
 * releases them again on unbind. A missing or wrongly typed view makes the lookup fail during
 * construction.
 */
package store.panda.client.presentation.screens.categories.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {

    private CategoryViewHolder target;

    public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View view) {
        this.target = target;
        target.textViewCategoryTitle = Utils.findRequiredViewAsType(view, R.id.textViewCategoryTitle, "field 'textViewCategoryTitle'", TextView.class);
        target.imageViewCategoryIcon = Utils
                .findRequiredViewAsType(view, R.id.imageViewCategoryIcon, "field 'imageViewCategoryIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        // unbind works only once: the target is cleared first, so a second call sees null and
        // throws.
        CategoryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textViewCategoryTitle = null;
        target.imageViewCategoryIcon = null;
    }
}
