/*
 * Connects CategoryViewHolder's title and icon fields to the row's views and clears them again.
 * Each lookup fails at once if the id is missing or the view has another type; unbind nulls both
 * fields and the target, and a second call throws IllegalStateException.
 */
package store.panda.client.presentation.screens.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class CategoryViewHolder_ViewBinding implements Unbinder {
    private CategoryViewHolder target;

    public CategoryViewHolder_ViewBinding(CategoryViewHolder categoryViewHolder, View view) {
        this.target = categoryViewHolder;
        categoryViewHolder.textViewCategoryTitle = Utils.findRequiredViewAsType(view, R.id.textViewCategoryTitle, "field 'textViewCategoryTitle'", TextView.class);
        categoryViewHolder.imageViewCategoryIcon = Utils.findRequiredViewAsType(view, R.id.imageViewCategoryIcon, "field 'imageViewCategoryIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        CategoryViewHolder categoryViewHolder = this.target;
        if (categoryViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first is what makes a second unbind throw.
        this.target = null;
        categoryViewHolder.textViewCategoryTitle = null;
        categoryViewHolder.imageViewCategoryIcon = null;
    }
}
